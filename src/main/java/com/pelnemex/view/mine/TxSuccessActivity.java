/*
 * Confirmation screen shown after a withdrawal succeeds; WithdrawActivity starts it. Its three
 * clickable views are routed by the generated binding to onclick. Back finishes this screen. Home
 * opens MainActivity and then finishes. The order button has no action.
 */
package com.pelnemex.view.mine;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.pelnemex.MainActivity;
import com.pelnemex.R;
import com.pelnemex.base.BaseActivity;
import com.pelnemex.interfaces.IPersenter;

//提现成功
public class TxSuccessActivity extends BaseActivity {


    @BindView(R.id.back_layout)
    LinearLayout backLayout;
    @BindView(R.id.title_layout)
    TextView titleLayout;
    @BindView(R.id.tv_see_order)
    TextView tvSeeOrder;
    @BindView(R.id.tv_back_home)
    TextView tvBackHome;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the fields and attaches the click listeners through TxSuccessActivity_ViewBinding.
        ButterKnife.bind(this);
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_tx_success;
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initData() {

    }

    @Override
    protected IPersenter initPersenter() {
        return null;
    }

    /**
     * The generated binding calls this for the three listed ids through debouncing listeners, so
     * rapid repeat taps are filtered before they get here.
     */
    @OnClick({R.id.back_layout, R.id.tv_see_order, R.id.tv_back_home})
    public void onclick(View view) {
        switch (view.getId()) {
            case R.id.back_layout:
                finish();
                break;
            case R.id.tv_back_home:
                Intent intent = new Intent(this, MainActivity.class);
                // NEW_TASK is added before launch; finish() afterwards removes this screen so back
                // from MainActivity does not return to it.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
                finish();
                break;
            case R.id.tv_see_order:
                // Left without an action, so tapping the order button does nothing.
                break;
        }
    }
}
