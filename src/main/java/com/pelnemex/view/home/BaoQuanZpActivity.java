/*
 * Shows a list fetched through UnionPersenter using the token saved under "token" in preferences,
 * and opens a details screen for the tapped row. getbqzpList receives each answer and rewrites
 * mList in place; the adapter reads that same list and is then told to redraw. Of the many
 * UnionConstract.View callbacks, only getbqzpList does anything here, and the rest are empty. The
 * close icon ends the activity and the confirm text opens MySellActivity.
 */
package com.pelnemex.view.home;

import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.tamsiree.rxkit.RXSPTool;
import com.pelnemex.R;
import com.pelnemex.base.BaseActivity;
import com.pelnemex.interfaces.IPersenter;
import com.pelnemex.interfaces.mine.UnionConstract;
import com.pelnemex.model.bean.ArticListBean;
import com.pelnemex.model.bean.BQZPDetailsBean;
import com.pelnemex.model.bean.BQZPListBean;
import com.pelnemex.model.bean.MineBean;
import com.pelnemex.model.bean.OrderDetailsBean;
import com.pelnemex.model.bean.PriceBean;
import com.pelnemex.model.bean.RenZhengBean;
import com.pelnemex.model.bean.RestultBean;
import com.pelnemex.model.bean.SellListBean;
import com.pelnemex.model.bean.ShenQingZSBean;
import com.pelnemex.model.bean.UnionBean;
import com.pelnemex.model.bean.VideoListBean;
import com.pelnemex.model.bean.VlogListBean;
import com.pelnemex.model.bean.YearsBean;
import com.pelnemex.model.bean.ZsManageListBean;
import com.pelnemex.persenter.mine.UnionPersenter;
import com.pelnemex.view.home.adapter.BQZPListAdapter;

import java.util.ArrayList;
import java.util.List;

public class BaoQuanZpActivity extends BaseActivity implements UnionConstract.View, View.OnClickListener {

    @BindView(R.id.close_image)
    ImageView closeImage;
    @BindView(R.id.title_id)
    TextView titleId;
    @BindView(R.id.cancel_bntid)
    TextView cancelBntid;
    @BindView(R.id.baoquan_rcy_id)
    RecyclerView baoquanRcyId;
    @BindView(R.id.confirm_bntid)
    TextView confirmBntid;
    private BQZPListAdapter bqzpListAdapter;
    /**
     * Shared with the adapter by reference, so it must be changed in place with clear and addAll
     * rather than replaced. Otherwise the adapter would keep showing the old list.
     */
    private List<BQZPListBean.DataBean> mList = new ArrayList<>();

    @Override
    protected int getLayout() {
        return R.layout.activity_bao_quan_zp;
    }

    @Override
    protected void initView() {
        closeImage.setOnClickListener(this);
        confirmBntid.setOnClickListener(this);
        bqzpListAdapter = new BQZPListAdapter(this, mList);
        baoquanRcyId.setLayoutManager(new LinearLayoutManager(this));
        baoquanRcyId.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
        baoquanRcyId.setAdapter(bqzpListAdapter);
        // The callback receives the adapter position and indexes mList directly. This matches
        // because the adapter was built on this same list.
        bqzpListAdapter.setOnclike(new BQZPListAdapter.Onclike() {
            @Override
            public void onclick(int i) {
                Intent intent = new Intent(BaoQuanZpActivity.this, BQZPDetailsActivity.class);
                // The id is made a String by concatenating it with "", so the details screen must
                // read the "id" extra as a String.
                intent.putExtra("id", mList.get(i).getId() + "");
                startActivity(intent);
            }
        });
    }

    @Override
    protected void initData() {
        Log.i("TAG", "initData");
        ((UnionPersenter) persenter).getbqzpList(RXSPTool.getString(this, "token"));

    }

    @Override
    protected void onResume() {
        // Requesting again on every resume reloads the list whenever the user returns to this
        // screen, for example after the details or sell screen closes.
        super.onResume();
        ((UnionPersenter) persenter).getbqzpList(RXSPTool.getString(this, "token"));
    }

    @Override
    protected IPersenter initPersenter() {
        return new UnionPersenter();
    }

    @Override
    public void unionDataReturn(UnionBean bean) {

    }

    @Override
    public void getUpdateZs(RestultBean bean) {

    }

    @Override
    public void getApplyZhengShu(ShenQingZSBean bean) {

    }

    @Override
    public void getIsGonghui(RenZhengBean bean) {

    }

    @Override
    public void getGonghui(RestultBean bean) {

    }

    @Override
    public void getyearList(YearsBean bean) {

    }

    @Override
    public void getzsManageList(ZsManageListBean bean) {

    }

    @Override
    public void getArtic(ArticListBean bean) {

    }

    @Override
    public void getVlog(VlogListBean bean) {

    }

    @Override
    public void getVideo(VideoListBean bean) {

    }

    @Override
    public void getpriceList(PriceBean bean) {

    }

    @Override
    public void getsellList(SellListBean bean) {

    }

    @Override
    public void getorderDetails(OrderDetailsBean bean) {

    }

    @Override
    public void getapplySell(RestultBean bean) {

    }

    @Override
    public void getupBackground(RestultBean bean) {

    }

    @Override
    public void mineinfoReturn(MineBean bean) {

    }

    @Override
    public void getbqzpList(BQZPListBean bean) {
        // There are three outcomes. Code 1 with data replaces the rows, so a list of 5 answered
        // with 2 ends with 2 rows. Code 1 with null data keeps the rows and toasts the message.
        // Any other code only logs.
        if (bean.getCode() == 1) {
            if (bean.getData() != null) {
                // Clearing first stops repeated loads, such as the one on each onResume, from
                // stacking duplicate rows.
                mList.clear();
                mList.addAll(bean.getData());
                bqzpListAdapter.notifyDataSetChanged();
            } else {
                toast(bean.getMsg());
            }
            Log.i("TAG", "getbqzpList: " + bean.getCode() + bean.getMsg());
        } else {
            Log.i("TAG", "getbqzpList: " + bean.getCode() + bean.getMsg());
        }
    }

    @Override
    public void getbqzpDetails(BQZPDetailsBean bean) {

    }

    @Override
    public void onClick(View view) {
        // initView sets this listener only on the close icon and the confirm text, so these two
        // cases cover every click that arrives here.
        switch (view.getId()) {
            case R.id.close_image:
                finish();
                break;
            case R.id.confirm_bntid:
                startActivity(new Intent(BaoQuanZpActivity.this, MySellActivity.class));
                break;
        }
    }
}
