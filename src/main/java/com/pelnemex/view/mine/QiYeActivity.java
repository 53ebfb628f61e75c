/*
 * Displays a name, card number, address and an image passed in through the launching intent, with
 * a close icon that finishes the screen. It loads nothing itself and has no presenter.
 */
package com.pelnemex.view.mine;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.pelnemex.R;
import com.pelnemex.base.BaseActivity;
import com.pelnemex.interfaces.IPersenter;

public class QiYeActivity extends BaseActivity {


    @BindView(R.id.one_finish)
    ImageView oneFinish;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_idcard)
    TextView tvIdcard;
    @BindView(R.id.tv_address)
    TextView tvAddress;
    @BindView(R.id.iv_yingye)
    ImageView ivYingye;

    @Override
    protected int getLayout() {
        return R.layout.activity_qiye;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);

    }

    @Override
    protected void initView() {
        // money receives the "realname" extra and type receives the "cardno" extra.
        String money = getIntent().getStringExtra("realname");
        String type = getIntent().getStringExtra("cardno");
        String address = getIntent().getStringExtra("address");
        String yingye = getIntent().getStringExtra("yingye");
        // A missing extra yields null, which string concatenation shows as the text "null" after
        // the label.
        tvName.setText("姓名："+money);
        tvIdcard.setText("身份号码："+type);
        tvAddress.setText("地址："+address);
        // yingye goes to Glide as given with no base prefixed, so the caller must pass a complete
        // loadable location.
        Glide.with(this).load(yingye).into(ivYingye);

    }

    @Override
    protected void initData() {

    }

    /**
     * Only one_finish is bound here, so the switch has a single case.
     */
    @OnClick(R.id.one_finish)
    public void onclick(View view){
        switch (view.getId()){
            case R.id.one_finish:
                finish();
                break;
        }
    }

    @Override
    protected IPersenter initPersenter() {
        return null;
    }
}
