/*
 * Confirms a payment and offers three ways out: back, return to the main screen, or open the order
 * details. onclick routes taps by view id; there is no presenter and no data to load.
 */
package com.pelnemex.view.home;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelnemex.MainActivity;
import com.pelnemex.R;
import com.pelnemex.base.BaseActivity;
import com.pelnemex.interfaces.IPersenter;
import com.pelnemex.view.mine.Order_Particulars_Activity;

//支付成功
public class PaySuccessActivity extends BaseActivity {
    LinearLayout backLayout;
    TextView titleLayout;
    TextView tvSeeOrder;
    TextView tvBackHome;

    @Override
    protected int getLayout() {
        return R.layout.activity_pay_success;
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
     * Each branch finishes this screen, so pressing back on the next screen does not return to
     * this confirmation.
     */
    public void onclick(View view) {
        switch (view.getId()) {
            case R.id.back_layout:
                finish();
                break;
            case R.id.tv_back_home:
                startActivity(new Intent(this, MainActivity.class));
                finish();
                break;
            case R.id.tv_see_order:
                startActivity(new Intent(this, Order_Particulars_Activity.class));
                finish();
                break;
        }
    }
}
