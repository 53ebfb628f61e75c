/*
 * Paged list of listings fetched through ChanQuanPersenter with fixed filter arguments, shown in a
 * RecyclerView inside a SmartRefreshLayout. The page field is shared by every load path.
 * Pull-to-refresh and onResume reset it to 1, and load-more advances it. getChanQuanData uses page
 * to decide whether to replace or append results, and rolls it back when the server reports
 * failure. Tapping an item opens SellDetailsActivity with that item's id as a string.
 */
package com.pelnemex.view.home;

import android.content.Intent;
import android.util.Log;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.tamsiree.rxkit.RXSPTool;
import com.pelnemex.R;
import com.pelnemex.adapter.AllRcyAdapter;
import com.pelnemex.base.BaseFragment;
import com.pelnemex.interfaces.IPersenter;
import com.pelnemex.interfaces.transaction.ChanQuanConstract;
import com.pelnemex.model.bean.ChanQuanBean;
import com.pelnemex.model.bean.DiscoverBannerBean;
import com.pelnemex.model.bean.FenleiMoreBean;
import com.pelnemex.model.bean.QuanBaoBean;
import com.pelnemex.model.bean.RenZhengBean;
import com.pelnemex.model.bean.ShenQingZSBean;
import com.pelnemex.model.bean.TypeBean;
import com.pelnemex.model.bean.YearMoenyBean;
import com.pelnemex.model.bean.ZWGGBean;
import com.pelnemex.model.bean.transactiontjListsBean;
import com.pelnemex.persenter.transaction.ChanQuanPersenter;

import java.util.ArrayList;
import java.util.List;

public class ZuiXinShangJiaFragment extends BaseFragment implements ChanQuanConstract.View {

    @BindView(R.id.new_rcy)
    RecyclerView newRcy;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    /**
     * Shared with the adapter, so this list is only cleared and appended to, never reassigned.
     */
    private List<ChanQuanBean.DataBeanX.DataBean> mList = new ArrayList<>();
    private AllRcyAdapter adapter;
    /**
     * Number of the most recently requested page, starting at 1.
     */
    private int page=1;
    @Override
    protected int getLayout() {
        return R.layout.fragment_zui_xin_shang_jia;
    }

    @Override
    protected void initView(View view) {
        newRcy.setLayoutManager(new LinearLayoutManager(getActivity()));
        adapter = new AllRcyAdapter(getActivity(),mList);
        newRcy.setAdapter(adapter);
        adapter.setOnclike(new AllRcyAdapter.Onclike() {
            @Override
            public void onclick(int position) {
                // position indexes mList directly, so this relies on the adapter showing this same
                // list.
                startActivity(new Intent(getActivity(),SellDetailsActivity.class)
                .putExtra("id",mList.get(position).getId()+""));
            }
        });
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // page advances before the request, and a failed response undoes it in
                // getChanQuanData. For example, a load-more from page 2 asks for page 3, and a
                // failure puts page back to 2.
                page++;
                String token = RXSPTool.getString(getContext(), "token");
                ((ChanQuanPersenter) persenter).getChanQuan(token,"","","3",page);
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                page = 1;
                String token = RXSPTool.getString(getContext(), "token");
                ((ChanQuanPersenter) persenter).getChanQuan(token,"","","3",page);
            }
        });
    }

    @Override
    protected void initData() {
        String token = RXSPTool.getString(getContext(), "token");
        ((ChanQuanPersenter) persenter).getChanQuan(token,"","","3",page);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Every resume reloads from page 1, so pages loaded by scrolling are dropped when the
        // first page comes back.
        page = 1;
        String token = RXSPTool.getString(getContext(), "token");
        ((ChanQuanPersenter) persenter).getChanQuan(token,"","","3",page);

    }

    @Override
    protected IPersenter createPersenter() {
        return new ChanQuanPersenter();
    }

    @Override
    public void showErrMsg(String s) {

    }

    @Override
    public void getBannerData(DiscoverBannerBean discoverBannerBean) {

    }

    @Override
    public void getChanQuanData(ChanQuanBean chanQuanBean) {
        if (chanQuanBean.getCode()==1){
            Log.i("TAG", "getChanQuanData:最新"+chanQuanBean.getData().getData().toString());
            // Page 1 replaces the whole list; any later page is appended.
            if (page == 1) {
                mList.clear();
            }
            mList.addAll(chanQuanBean.getData().getData());
            adapter.notifyDataSetChanged();
            // finishLoadMore closes the footer after 500 ms as a success. When the page came back
            // empty it also sets the no-more-data flag, which ends paging.
            if (chanQuanBean.getData().getData().size() > 0) {
                refreshLayout.finishLoadMore(500, true,false);
            } else {
                refreshLayout.finishLoadMore(500, true,true);
            }
            refreshLayout.finishRefresh();
        }else {
            Log.i("TAG", "getChanQuanData1:最新 "+chanQuanBean.getCode()+chanQuanBean.getMsg());
            // page is never rolled back below 1, so a failed first page stays at 1.
            if (page > 1) {
                page--;
            }
            // Both the refresh and load-more indicators are closed, since either one could have
            // started the failed request.
            refreshLayout.finishRefresh();
            refreshLayout.finishLoadMore();
        }

    }

    @Override
    public void getTypeList(TypeBean typeBean) {

    }

    @Override
    public void getCqNotice(ZWGGBean zwggBean) {

    }

    @Override
    public void getSel_yearmoeny(YearMoenyBean yearMoenyBean) {

    }

    @Override
    public void getQuanBaodata(QuanBaoBean quanBaoBean) {

    }

    @Override
    public void getDiscoveFenleiList(FenleiMoreBean fenleiMoreBean) {

    }

    @Override
    public void getIsRenzheng(RenZhengBean shenFenRenZhengBean) {

    }

    @Override
    public void getApplyZhengShu(ShenQingZSBean shenQingZSBean) {

    }

    @Override
    public void getTransactiontjLists(transactiontjListsBean transactiontjListsBean) {

    }
}
