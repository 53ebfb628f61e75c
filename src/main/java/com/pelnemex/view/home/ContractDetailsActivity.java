/*
 * Shows a contract details screen from layout activity_contract_details, with a close icon and a
 * start-signing button bound by ButterKnife in onCreate. initView makes this activity the click
 * listener for both views, and onClick finishes the screen when the close icon is tapped. The
 * screen creates no presenter and loads no data.
 */
package com.pelnemex.view.home;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pelnemex.R;
import com.pelnemex.base.BaseActivity;
import com.pelnemex.interfaces.IPersenter;

public class ContractDetailsActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.close_id)
    ImageView closeId;
    @BindView(R.id.start_signing_bntId)
    TextView startSigningBntId;

    @Override
    protected void initView() {
        closeId.setOnClickListener(this);
        startSigningBntId.setOnClickListener(this);
    }

    @Override
    protected IPersenter initPersenter() {
        // No presenter is created for this screen.
        return null;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.close_id:
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills closeId and startSigningBntId through the generated
        // ContractDetailsActivity_ViewBinding.
        ButterKnife.bind(this);
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_contract_details;
    }

    @Override
    protected void initData() {

    }


}
