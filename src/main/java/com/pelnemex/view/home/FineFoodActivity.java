/*
 * Activity that supplies only the activity_fine_food layout, with no presenter and empty data and
 * view setup.
 */
package com.pelnemex.view.home;

import com.pelnemex.R;
import com.pelnemex.base.BaseActivity;
import com.pelnemex.interfaces.IPersenter;

public class FineFoodActivity extends BaseActivity {
    @Override
    protected int getLayout() {
        return R.layout.activity_fine_food;
    }

    @Override
    protected IPersenter initPersenter() {
        return null;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {

    }
}
