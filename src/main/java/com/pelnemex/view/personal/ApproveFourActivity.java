/*
 * Shows the activity_approve_four layout and closes the screen when four_finish is tapped. The
 * view is found with findViewById in initView rather than through annotations.
 */
package com.pelnemex.view.personal;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import com.pelnemex.R;

public class ApproveFourActivity extends AppCompatActivity {
    private ImageView mFourFinish;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_approve_four);

        initView();
    }

    private void initView() {
        // Runs after setContentView in onCreate. Before that, findViewById would return null and
        // the listener call would throw.
        mFourFinish = (ImageView) findViewById(R.id.four_finish);
        mFourFinish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}
