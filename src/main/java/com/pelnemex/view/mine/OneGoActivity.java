/*
 * Shows a screen with a close icon and a go button, both bound through ButterKnife.bind in
 * onCreate. The close icon finishes the activity. The screen creates no presenter and loads no
 * data.
 */
package com.pelnemex.view.mine;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pelnemex.R;
import com.pelnemex.base.BaseActivity;
import com.pelnemex.interfaces.IPersenter;

public class OneGoActivity extends BaseActivity {
    @BindView(R.id.iv_finish)
    ImageView ivFinish;

    @BindView(R.id.btn_go)
    Button btnGo;

    @Override
    protected void initView() {
        // Listeners are set in code rather than through @OnClick, so the binding class only
        // assigns fields.
        ivFinish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        btnGo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

            }
        });

    }

    @Override
    protected IPersenter initPersenter() {
        return null;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected int getLayout() {
        return R.layout.activity_onego;
    }
}
