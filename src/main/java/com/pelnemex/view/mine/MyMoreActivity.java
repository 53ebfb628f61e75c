/*
 * A service hub page. initView picks the title from inType and shows only the layout sections for
 * that type. onclick maps the tapped view's id to a target activity and starts it; each item's
 * icon id and text id map to the same class. The back id finishes the page instead, and unknown
 * ids do nothing. There is no presenter, so initPersenter returns null.
 */
package com.pelnemex.view.mine;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.pelnemex.R;
import com.pelnemex.base.BaseActivity;
import com.pelnemex.interfaces.IPersenter;
import com.pelnemex.view.home.CertificateAgainActivity;
import com.pelnemex.view.home.CertificateOffActivity;
import com.pelnemex.view.home.FineFoodActivity;
import com.pelnemex.view.home.ProductionBaoquanActivity;
import com.pelnemex.view.personal.ApproveFourActivity;
import com.pelnemex.view.personal.ApproveSixActivity;

/**
 * The "more services" page. inType 0..3 (identity, financial, property, comprehensive) shows only
 * that section; each item's icon and label open the same screen.
 */
public class MyMoreActivity extends BaseActivity {
    TextView title;
    ConstraintLayout identityCons;
    ConstraintLayout financialCons;
    ConstraintLayout propertyCons;
    ConstraintLayout propertyCons2;
    ConstraintLayout comprehensiveCons;
    ConstraintLayout comprehensiveCons2;

    @Override
    protected int getLayout() {
        return R.layout.activity_my_more;
    }

    @Override
    protected void initView() {
        // Defaults to 0 when the extra is absent; a value outside 0..3 makes titles[inType] throw
        // ArrayIndexOutOfBoundsException.
        int inType = getIntent().getIntExtra("inType", 0);
        String[] titles = {"身份服务", "金融服务", "产权服务", "综合服务"};
        title.setText(titles[inType]);
        identityCons.setVisibility(inType == 0 ? View.VISIBLE : View.GONE);
        financialCons.setVisibility(inType == 1 ? View.VISIBLE : View.GONE);
        // The property and comprehensive sections each span two containers, so both are toggled
        // together; GONE also removes their space from the layout.
        propertyCons.setVisibility(inType == 2 ? View.VISIBLE : View.GONE);
        propertyCons2.setVisibility(inType == 2 ? View.VISIBLE : View.GONE);
        comprehensiveCons.setVisibility(inType == 3 ? View.VISIBLE : View.GONE);
        comprehensiveCons2.setVisibility(inType == 3 ? View.VISIBLE : View.GONE);
    }

    @Override
    protected void initData() {
    }

    @Override
    protected IPersenter initPersenter() {
        return null;
    }

    /**
     * Each case either finishes the page or picks a class and breaks out to one shared
     * startActivity call, so a new entry needs only one case line.
     */
    public void onclick(View view) {
        Class<?> to;
        switch (view.getId()) {
            case R.id.finish:
                finish();
                return;
            case R.id.icIv1: case R.id.icTv1: to = CardActivity.class; break;
            case R.id.icIv2: case R.id.icTv2: to = ApproveFourActivity.class; break;
            case R.id.icIv3: case R.id.icTv3: to = ApproveSixActivity.class; break;
            case R.id.fcIv1: case R.id.fcTv1: to = WalletActivity.class; break;
            case R.id.fcIv2: case R.id.fcTv2: to = PerformanceActivity.class; break;
            case R.id.pcIv1: case R.id.pcTv1: to = QuanBaoActivity.class; break;
            case R.id.pcIv2: case R.id.pcTv2: to = MySellActivity.class; break;
            case R.id.pcIv3: case R.id.pcTv3: to = CertificateAgainActivity.class; break;
            case R.id.pcIv4: case R.id.pcTv4: to = CertificateOffActivity.class; break;
            case R.id.pcIv5: case R.id.pcTv5: to = ProductionBaoquanActivity.class; break;
            case R.id.ccIv1: case R.id.ccTv1: to = BookrackActivity.class; break;
            case R.id.ccIv2: case R.id.ccTv2: to = GZDPActivity.class; break;
            case R.id.ccIv3: case R.id.ccTv3: to = MyReserveActivity.class; break;
            case R.id.ccIv4: case R.id.ccTv4: to = OneGoActivity.class; break;
            case R.id.ccIv6: case R.id.ccTv6: to = FineFoodActivity.class; break;
            // Ids without a case return before startActivity, so "to" is never read unassigned.
            default: return;
        }
        startActivity(new Intent(this, to));
    }
}
