/*
 * Shows three choice buttons and a close icon. Two of the buttons each open another approval
 * screen, the third hands control to YinSiUtils.showMeitiRenZheng, and the icon closes the screen.
 * Views are looked up with findViewById in initView rather than through a generated binding, so
 * the ids must exist in activity_approve_two.
 */
package com.pelnemex.view.personal;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import com.pelnemex.R;
import com.pelnemex.base.BaseActivity;
import com.pelnemex.interfaces.IPersenter;
import com.pelnemex.utils.YinSiUtils;

public class ApproveTwoActivity extends BaseActivity {
    private Button mApproveOneBtn;
    private Button mApproveTwoBtn;
    private Button mApproveThreeBtn;
    private ImageView mTwoFinish;
    @Override
    protected int getLayout() {
        return R.layout.activity_approve_two;
    }

    @Override
    protected IPersenter initPersenter() {
        // No presenter is created; this screen only navigates.
        return null;
    }

    @Override
    protected void initView() {
        mApproveOneBtn= findViewById(R.id.approve_one_btn);
        mApproveTwoBtn=findViewById(R.id.approve_two_btn);
        mApproveThreeBtn=findViewById(R.id.approve_three_btn);
        mTwoFinish=findViewById(R.id.two_finish);
        mTwoFinish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        mApproveOneBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The first button opens ApproveThreeActivity, not a screen named after "one".
                startActivity(new Intent(ApproveTwoActivity.this,ApproveThreeActivity.class));
            }
        });
        mApproveTwoBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The second button opens ApproveFiveActivity.
                startActivity(new Intent(ApproveTwoActivity.this,ApproveFiveActivity.class));
            }
        });
        mApproveThreeBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes this activity as the context; what appears is decided inside YinSiUtils.
                YinSiUtils.showMeitiRenZheng(ApproveTwoActivity.this);
            }
        });
    }

    @Override
    protected void initData() {

    }
}
