/*
 * Activity on layout activity_pengyou_quan_detity that has no presenter and reads a serialized
 * list item from the "beandetity" intent extra in initData.
 */
package com.pelnemex.view.home;

import android.content.Intent;

import com.pelnemex.R;
import com.pelnemex.base.BaseActivity;
import com.pelnemex.interfaces.IPersenter;
import com.pelnemex.model.bean.TransactionEntity;

public class PengyouQuanDetityActivity extends BaseActivity {
    @Override
    protected void initView() {
        
    }

    @Override
    protected void initData() {
        Intent intent = getIntent();
        // getSerializableExtra gives null when the extra is absent, and the cast throws if another
        // type was stored under this key.
        TransactionEntity.DataBeanX.ListBean.DataBean dataBean = (TransactionEntity.DataBeanX.ListBean.DataBean) intent.getSerializableExtra("beandetity");
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_pengyou_quan_detity;
    }

    @Override
    protected IPersenter initPersenter() {
        return null;
    }
}
