/*
 * Collects a top-up amount and opens PayActivity. The exit icon finishes the screen. The button
 * rejects an empty field with a toast; any other text is forwarded unparsed as the "money" extra,
 * together with fixed "wallet" and "inType" extras. No presenter is used.
 */
package com.pelnemex.view.mine;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pelnemex.R;
import com.pelnemex.base.BaseActivity;
import com.pelnemex.interfaces.IPersenter;
import com.pelnemex.view.home.PayActivity;

public class Top_UpActivity extends BaseActivity {

    //退出
    @BindView(R.id.top_up_finsh)
    ImageView topUpFinsh;
    //充值按钮
    @BindView(R.id.top_up_btn)
    TextView topUpBtn;
    @BindView(R.id.top_up_et)
    EditText topUpEt;


    @Override
    protected void initView() {
        topUpFinsh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        topUpBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The text is never parsed here, so only emptiness is checked before it is
                // forwarded.
                String money = topUpEt.getText().toString();
                if (TextUtils.isEmpty(money)) {
                    toast("请输入充值金额");
                    return;
                }
                Intent intent = new Intent(Top_UpActivity.this, PayActivity.class);
                // The "wallet" value and inType "Top_UpActivity" tell PayActivity where the
                // request came from.
                intent.putExtra("money", money);
                intent.putExtra("wallet", "wallet");
                intent.putExtra("inType", "Top_UpActivity");
                startActivity(intent);
            }
        });

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the @BindView fields through the generated Top_UpActivity_ViewBinding.
        ButterKnife.bind(this);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected int getLayout() {
        return R.layout.activity_top_up;
    }

    @Override
    protected IPersenter initPersenter() {
        // Returns null because this screen makes no presenter calls.
        return null;
    }
}
