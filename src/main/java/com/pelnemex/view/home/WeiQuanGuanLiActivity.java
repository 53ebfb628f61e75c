/*
 * Shows a list of entries fetched through UnionPersenter, split into three tabs whose selection
 * picks the last argument sent to getzsManageList. initView builds the RecyclerView over the
 * shared mList, and initData loads the tab that starts selected. Each tab click reloads the list
 * with that tab's argument. Results come back through the UnionConstract.View callback
 * getzsManageList, which refills mList in place and refreshes the adapter. Tapping a row opens
 * ProudctionDetailsActivity for that entry.
 */
package com.pelnemex.view.home;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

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
import com.pelnemex.view.home.adapter.ZsManageListAdapter;

import java.util.ArrayList;
import java.util.List;

public class WeiQuanGuanLiActivity extends BaseActivity implements UnionConstract.View {

    @BindView(R.id.close_image)
    ImageView closeImage;
    @BindView(R.id.weiquaning)
    TextView weiquaning;
    @BindView(R.id.weiquanover)
    TextView weiquanover;
    @BindView(R.id.weiquanfailure)
    TextView weiquanfailure;
    @BindView(R.id.ll_title)
    LinearLayout llTitle;
    @BindView(R.id.rv_weiquan)
    RecyclerView rvWeiquan;
    /**
     * The same instance is handed to ZsManageListAdapter; it is only cleared and refilled, never
     * reassigned, so the adapter always reads the current rows.
     */
    private List<ZsManageListBean.DataBeanX.DataBean> mList=new ArrayList<>();
    private ZsManageListAdapter zsManageListAdapter;
    private int type;

    @Override
    protected int getLayout() {
        return R.layout.activity_weiquanguanli;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the @BindView fields and attaches the @OnClick handler through
        // WeiQuanGuanLiActivity_ViewBinding, which looks views up in the window's decor view, so
        // the layout must already be set by this point.
        ButterKnife.bind(this);
    }

    @Override
    protected void initView() {
        // Matches the first request in initData, which sends "1", the same argument the
        // weiquanover tab sends.
        weiquanover.setSelected(true);
        zsManageListAdapter = new ZsManageListAdapter(this,mList);
        rvWeiquan.setLayoutManager(new LinearLayoutManager(this));
        rvWeiquan.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
        rvWeiquan.setAdapter(zsManageListAdapter);
        zsManageListAdapter.setOnclike(new ZsManageListAdapter.Onclike() {
            @Override
            public void onclick(int id) {
                Intent intent = new Intent(WeiQuanGuanLiActivity.this,ProudctionDetailsActivity.class);
                intent.putExtra("id",mList.get(id).getId()+"");
                intent.putExtra("type","0");
                startActivity(intent);
            }
        });
    }

    /**
     * Loads the tab marked selected in initView. The token is read through RXSPTool, and "5" and
     * "" are sent unchanged by every request from this screen.
     */
    @Override
    protected void initData() {
        ((UnionPersenter) persenter).getzsManageList(RXSPTool.getString(this,"token"),"5","","1");
    }

    @Override
    protected IPersenter initPersenter() {
        return new UnionPersenter();
    }

    /**
     * Each tab click leaves exactly one of the three tabs selected. weiquaning reloads with "0",
     * weiquanover with "1" and weiquanfailure with "2".
     */
    @OnClick({R.id.close_image, R.id.weiquaning, R.id.weiquanover, R.id.weiquanfailure})
    public void onclick(View view) {
        switch (view.getId()) {
            // Closing only finishes the activity and sends no request.
            case R.id.close_image:
                finish();
                break;
            case R.id.weiquaning:
                type=1;
                weiquaning.setSelected(true);
                weiquanover.setSelected(false);
                weiquanfailure.setSelected(false);
                ((UnionPersenter) persenter).getzsManageList(RXSPTool.getString(this,"token"),"5","","0");
                break;
            case R.id.weiquanover:
                type=2;
                weiquaning.setSelected(false);
                weiquanover.setSelected(true);
                weiquanfailure.setSelected(false);
                ((UnionPersenter) persenter).getzsManageList(RXSPTool.getString(this,"token"),"5","","1");
                break;
            case R.id.weiquanfailure:
                type=3;
                weiquaning.setSelected(false);
                weiquanover.setSelected(false);
                weiquanfailure.setSelected(true);
                ((UnionPersenter) persenter).getzsManageList(RXSPTool.getString(this,"token"),"5","","2");
                break;
        }
    }

    /**
     * This screen only requests the manage list, so this and the other UnionConstract.View
     * callbacks apart from getzsManageList have empty bodies.
     */
    @Override
    public void getVlog(VlogListBean vlogListBean) {

    }

    @Override
    public void getVideo(VideoListBean videoListBean) {

    }

    @Override
    public void getArtic(ArticListBean articListBean) {

    }

    @Override
    public void getGonghui(RestultBean restultBean) {

    }

    @Override
    public void unionDataReturn(UnionBean unionBean) {

    }

    @Override
    public void getIsGonghui(RenZhengBean renZhengBean) {

    }

    @Override
    public void getzsManageList(ZsManageListBean zsManageListBean) {
        // A code of 1 replaces the whole list. Clearing first keeps rows from the previously shown
        // tab from mixing with the new ones.
        if(zsManageListBean.getCode()==1) {
            mList.clear();
            mList.addAll(zsManageListBean.getData().getData());
            zsManageListAdapter.notifyDataSetChanged();
        } else {
            Log.i("TAG", "getzsManageList: "+zsManageListBean.getCode()+zsManageListBean.getMsg());
        }
    }

    @Override
    public void getUpdateZs(RestultBean restultBean) {

    }

    @Override
    public void getyearList(YearsBean yearsBean) {

    }

    @Override
    public void mineinfoReturn(MineBean mineBean) {

    }

    @Override
    public void getpriceList(PriceBean priceBean) {

    }

    @Override
    public void getApplyZhengShu(ShenQingZSBean shenQingZSBean) {

    }

    @Override
    public void getupBackground(RestultBean restultBean) {

    }

    @Override
    public void getsellList(SellListBean sellListBean) {

    }

    @Override
    public void getapplySell(RestultBean restultBean) {

    }

    @Override
    public void getorderDetails(OrderDetailsBean orderDetailsBean) {

    }

    @Override
    public void getbqzpList(BQZPListBean bqzpListBean) {

    }

    @Override
    public void getbqzpDetails(BQZPDetailsBean bqzpDetailsBean) {

    }
}
