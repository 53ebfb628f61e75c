/*
 * Shows a static screen with two actions. The close icon finishes this activity, and the button
 * opens ApproveTwoActivity. Views are looked up by hand in initView after setContentView, with no
 * presenter or data loading involved.
 */
package com.pelnemex.view.personal;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import com.pelnemex.R;

public class ApproveSixActivity extends AppCompatActivity {

    private ImageView mSixFinish;
    private Button mMineRoveSixBtn;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_approve_six);
        // initView must follow setContentView, because findViewById returns null until the layout
        // is set.
        initView();
    }

    private void initView() {
        mSixFinish = (ImageView) findViewById(R.id.six_finish);
        mMineRoveSixBtn = (Button) findViewById(R.id.mine_rove_six_btn);

        mSixFinish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });


        mMineRoveSixBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This activity stays on the back stack, so going back from ApproveTwoActivity
                // returns here.
                startActivity(new Intent(ApproveSixActivity.this,ApproveTwoActivity.class));
              }
        });
    }
}
