/*
 * Shows a screen with a close icon and a top-up entry: the icon finishes the activity and the text
 * opens Top_UpActivity through ActManager.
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

public class PerformanceActivity extends BaseActivity {


    /**
     * Filled by ButterKnife.bind in onCreate and cleared again by the generated unbind.
     */
    @BindView(R.id.mine_performance_finsh)
    ImageView minePerformanceFinsh;
    @BindView(R.id.mine_performance_top_up)
    TextView minePerformanceTopUp;


    @Override
    protected int getLayout() {
        return R.layout.activity_performance;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    protected void initView() {
        minePerformanceFinsh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        minePerformanceTopUp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActManager.startActivity(PerformanceActivity.this, Top_UpActivity.class, false);

            }
        });
    }

    @Override
    protected void initData() {

    }

    /**
     * No presenter is created; this screen loads no data, and initData is empty.
     */
    @Override
    protected IPersenter initPersenter() {
        return null;
    }

}
