/*
 * Lists items filtered by one of four status tabs and opens the details of a tapped item. initView
 * sets up the list, which shares mList with ZsManageListAdapter, and marks the first tab selected;
 * initData then requests status "1". Each tab tap records its number in type, moves the selected
 * state to that tab and requests the matching status. getzsManageList replaces the list contents
 * when the presenter answers. A tapped row opens ProudctionDetailsActivity with the row's id and
 * the current type.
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

public class ShenBaoActivity extends BaseActivity implements UnionConstract.View {


    @BindView(R.id.close_image)
    ImageView closeImage;
    @BindView(R.id.shenqing)
    TextView shenqing;
    @BindView(R.id.update)
    TextView update;
    @BindView(R.id.off)
    TextView off;
    @BindView(R.id.bufa)
    TextView bufa;
    @BindView(R.id.ll_title)
    LinearLayout llTitle;
    @BindView(R.id.rv_shenbao)
    RecyclerView rvShenbao;

    /**
     * Backing list shared with the adapter; it is changed only in place, so the adapter keeps
     * seeing the same object and its rows stay in step.
     */
    private List<ZsManageListBean.DataBeanX.DataBean> mList = new ArrayList<>();
    private ZsManageListAdapter zsManageListAdapter;
    /**
     * Current tab number, 1 to 4, matching the status string sent in the latest request; it starts
     * at 1 to agree with initView and initData.
     */
    private int type = 1;

    @Override
    protected IPersenter initPersenter() {
        return new UnionPersenter();
    }

    @Override
    protected void initView() {
        // Marks the first tab selected to match type 1 and the status "1" that initData requests.
        shenqing.setSelected(true);
        zsManageListAdapter = new ZsManageListAdapter(this, mList);
        rvShenbao.setLayoutManager(new LinearLayoutManager(this));
        rvShenbao.addItemDecoration(new DividerItemDecoration(this,DividerItemDecoration.VERTICAL));
        rvShenbao.setAdapter(zsManageListAdapter);
        // Reads mList and type at tap time, so the id comes from the rows on screen and the type
        // from the most recently chosen tab.
        zsManageListAdapter.setOnclike(new ZsManageListAdapter.Onclike() {
            @Override
            public void onclick(int position) {
                Intent intent = new Intent(ShenBaoActivity.this,ProudctionDetailsActivity.class);
                // Both values are sent as strings, so id 7 and type 2 become "7" and "2".
                intent.putExtra("id",""+mList.get(position).getId());
                intent.putExtra("type",""+type);
                startActivity(intent);
            }
        });
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_shenbao;
    }

    /**
     * The first load requests status "1" with empty values for the last two parameters, which is
     * the same call the first tab makes.
     */
    @Override
    protected void initData() {
        ((UnionPersenter) persenter).getzsManageList(RXSPTool.getString(this, "token"), "1", "", "");
    }

    @OnClick({R.id.close_image, R.id.shenqing, R.id.update, R.id.off, R.id.bufa})
    public void onclick(View view) {
        // Each tab case sets type, selects only its own tab and reloads with the same number as a
        // string; tapping update, for example, gives type 2 and requests "2". Close just finishes
        // the screen.
        switch (view.getId()) {
            case R.id.close_image:
                finish();
                break;
            case R.id.shenqing:
                type = 1;
                shenqing.setSelected(true);
                update.setSelected(false);
                off.setSelected(false);
                bufa.setSelected(false);
                ((UnionPersenter) persenter).getzsManageList(RXSPTool.getString(this, "token"), "1", "", "");
                break;
            case R.id.update:
                type = 2;
                shenqing.setSelected(false);
                update.setSelected(true);
                off.setSelected(false);
                bufa.setSelected(false);
                ((UnionPersenter) persenter).getzsManageList(RXSPTool.getString(this, "token"), "2", "", "");
                break;
            case R.id.off:
                type = 3;
                shenqing.setSelected(false);
                update.setSelected(false);
                off.setSelected(true);
                bufa.setSelected(false);
                ((UnionPersenter) persenter).getzsManageList(RXSPTool.getString(this, "token"), "3", "", "");
                break;
            case R.id.bufa:
                type = 4;
                shenqing.setSelected(false);
                update.setSelected(false);
                off.setSelected(false);
                bufa.setSelected(true);
                ((UnionPersenter) persenter).getzsManageList(RXSPTool.getString(this, "token"), "4", "", "");
                break;
        }
    }

    @Override
    public void getapplySell(RestultBean bean) {

    }

    @Override
    public void getsellList(SellListBean bean) {

    }

    @Override
    public void getbqzpList(BQZPListBean bean) {

    }

    @Override
    public void getbqzpDetails(BQZPDetailsBean bean) {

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
    public void unionDataReturn(UnionBean bean) {

    }

    @Override
    public void getGonghui(RestultBean bean) {

    }

    @Override
    public void getIsGonghui(RenZhengBean bean) {

    }

    @Override
    public void mineinfoReturn(MineBean bean) {

    }

    @Override
    public void getzsManageList(ZsManageListBean bean) {
        // On code 1 the old rows are cleared and replaced with the new rows before the adapter is
        // told to redraw; any other code is only logged, and the previous rows stay on screen.
        if (bean.getCode() == 1) {
            mList.clear();
            // The rows sit one level down, in the data of the response's data.
            mList.addAll(bean.getData().getData());
            zsManageListAdapter.notifyDataSetChanged();
        } else {
            Log.i("TAG", "getzsManageList: " + bean.getCode() + bean.getMsg());
        }
    }

    @Override
    public void getApplyZhengShu(ShenQingZSBean bean) {

    }

    @Override
    public void getUpdateZs(RestultBean bean) {

    }

    @Override
    public void getyearList(YearsBean bean) {

    }

    @Override
    public void getpriceList(PriceBean bean) {

    }

    @Override
    public void getupBackground(RestultBean bean) {

    }

    @Override
    public void getorderDetails(OrderDetailsBean bean) {

    }

    /**
     * Binding after super.onCreate fills the views and attaches the debounced tab listeners
     * through ShenBaoActivity_ViewBinding.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }
}
