/*
 * Displays a person's name, ID number, phone and union as labelled text, all read from the
 * launching intent's extras "realname", "cardno", "mobile" and "type_text". No presenter is
 * created and initData does nothing. The one_finish button, which closes the screen, is the only
 * action.
 */
package com.pelnemex.view.mine;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.pelnemex.R;
import com.pelnemex.base.BaseActivity;
import com.pelnemex.interfaces.IPersenter;

public class GongHuiDetailsActivity extends BaseActivity {
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_idcard)
    TextView tvIdcard;
    @BindView(R.id.tv_phone)
    TextView tvPhone;
    @BindView(R.id.tv_gonghui)
    TextView tvGonghui;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);

    }

    @Override
    protected int getLayout() {
        return R.layout.activity_gh_details;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {
        // 接收intent
        String realname = getIntent().getStringExtra("realname");
        String cardno = getIntent().getStringExtra("cardno");
        String tel = getIntent().getStringExtra("mobile");
        String type_text = getIntent().getStringExtra("type_text");

        //姓名
        tvName.setText("姓名：" + realname);

        //身份证号码
        tvIdcard.setText("身份号码：" + cardno);
        //手机号
        tvPhone.setText("手机号：" + tel);
        //工会
        tvGonghui.setText("所属工会：" + type_text);
    }

    @Override
    protected IPersenter initPersenter() {
        return null;
    }

    /**
     * GongHuiDetailsActivity_ViewBinding forwards clicks on one_finish to this method.
     */
    @OnClick({R.id.one_finish})
    public void onclick(View view) {
        switch (view.getId()) {
            case R.id.one_finish:
                finish();
                break;
        }
    }
}
