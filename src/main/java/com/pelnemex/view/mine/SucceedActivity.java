/*
 * Puts the "integral" string extra into one TextView, which shows empty text if the extra is
 * absent, and closes on the back view. There is no presenter, so initPersenter returns null.
 */
package com.pelnemex.view.mine;

import android.widget.TextView;

import com.pelnemex.R;
import com.pelnemex.base.BaseActivity;
import com.pelnemex.interfaces.IPersenter;

//兑换成功：显示所用积分
public class SucceedActivity extends BaseActivity {

    @Override
    protected int getLayout() {
        return R.layout.activity_succeed;
    }

    @Override
    protected void initView() {
        ((TextView) findViewById(R.id.succeed_integral_tv)).setText(getIntent().getStringExtra("integral"));
        findViewById(R.id.succeed_back).setOnClickListener(v -> finish());
    }

    @Override
    protected void initData() {
    }

    @Override
    protected IPersenter initPersenter() {
        return null;
    }
}
