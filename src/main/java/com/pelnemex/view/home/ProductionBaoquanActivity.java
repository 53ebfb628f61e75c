/*
 * Screen on layout activity_production_baoquan that shows its bound views, including a switch, a
 * term text, a price text and an apply button. It only reacts to the close image, which finishes
 * the activity, and it has no presenter and loads no data.
 */
package com.pelnemex.view.home;

import android.view.View;
import android.widget.ImageView;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.BindView;

import com.pelnemex.R;
import com.pelnemex.base.BaseActivity;
import com.pelnemex.interfaces.IPersenter;

/**
 * The activity is its own click listener, so onClick must branch on the view id.
 */
public class ProductionBaoquanActivity extends BaseActivity implements View.OnClickListener {


    @BindView(R.id.close_image)
    ImageView closeImage;
    @BindView(R.id.guang_gao_icon)
    ImageView guangGaoIcon;
    @BindView(R.id.baoquan_my_proudction_text)
    TextView baoquanMyProudctionText;
    @BindView(R.id.view_item1)
    View viewItem1;
    @BindView(R.id.private_encryption_cunchu_text)
    TextView privateEncryptionCunchuText;
    @BindView(R.id.private_encryption_cunchu_id)
    Switch privateEncryptionCunchuId;
    @BindView(R.id.view_item2)
    View viewItem2;
    @BindView(R.id.baoquan_years_text)
    TextView baoquanYearsText;
    @BindView(R.id.baoquan_years_id)
    TextView baoquanYearsId;
    @BindView(R.id.pricre_text)
    TextView pricreText;
    @BindView(R.id.price_id)
    TextView priceId;
    @BindView(R.id.liji_shenqing_bnt)
    TextView lijiShenqingBnt;

    @Override
    protected int getLayout() {
        return R.layout.activity_production_baoquan;
    }

    @Override
    protected void initView() {
        // Only closeImage gets a listener, so taps on the other bound views, including
        // lijiShenqingBnt, do nothing.
        closeImage.setOnClickListener(this);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected IPersenter initPersenter() {
        // With no presenter, nothing on this screen is fetched or submitted.
        return null;
    }

    @Override
    public void onClick(View v) {
        // Any id other than close_image falls through without action.
        switch (v.getId()){
            case R.id.close_image:
                finish();
                break;

        }
    }
}
