/*
 * Shows the top-up price passed in the "price" extra, prefixed with "￥". The exit icon finishes
 * the screen. The confirm button only shows the "暂未开发" toast. No presenter is used.
 */
package com.pelnemex.view.mine;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pelnemex.R;
import com.pelnemex.base.BaseActivity;
import com.pelnemex.interfaces.IPersenter;
import com.pelnemex.utils.ActManager;

/**
 * 充值确认信息的页面
 */
public class Topup_AffirmActivity extends BaseActivity {

    //退出
    @BindView(R.id.top_affirm_finsh)
    ImageView topAffirmFinsh;

    //价格
    @BindView(R.id.affirm_price)
    TextView affirmPrice;

    //充值按钮
    @BindView(R.id.topup_btn)
    TextView topupBtn;

    @Override
    protected void initView() {
        //退出按钮
        topAffirmFinsh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        //充值按钮
        topupBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActManager.toast("暂未开发");
            }
        });
        //金额
        String price = getIntent().getStringExtra("price");
        affirmPrice.setText("￥" + price);

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the three @BindView fields through the generated Topup_AffirmActivity_ViewBinding.
        ButterKnife.bind(this);

    }

    @Override
    protected void initData() {

    }

    @Override
    protected int getLayout() {
        return R.layout.activity_topup_affirm;
    }

    @Override
    protected IPersenter initPersenter() {
        // null, since nothing on this screen calls a presenter.
        return null;
    }


}
