/*
 * Shows a paged list of ChanQuanPersenter results in a RecyclerView with pull-to-refresh and
 * load-more. Requests go out from initData, onResume and both refresh-layout callbacks. Each one
 * sends the saved token, two empty strings, "1" and the current page. Every reply lands in
 * getChanQuanData, which replaces mList for page 1 or appends to it otherwise. mList is the same
 * list the adapter holds, so it is changed in place and the adapter is notified afterwards.
 * Tapping a row opens SellDetailsActivity with that row's id.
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

public class QuanBuJiaoYiFragment extends BaseFragment implements ChanQuanConstract.View {

    @BindView(R.id.all_rcy)
    RecyclerView allRcy;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    private AllRcyAdapter adapter;
    /**
     * The same instance AllRcyAdapter was built with; it is cleared and refilled in place and
     * never reassigned, or the adapter would keep showing stale rows.
     */
    private List<ChanQuanBean.DataBeanX.DataBean> mList = new ArrayList<>();
    /**
     * The page of the latest request, starting at 1; a reply while it is 1 replaces the list
     * instead of appending.
     */
    private int page = 1;

    public static QuanBuJiaoYiFragment newInstance() {
        return new QuanBuJiaoYiFragment();
    }


    @Override
    protected void initView(View view) {
        allRcy.setLayoutManager(new LinearLayoutManager(getActivity()));
        adapter = new AllRcyAdapter(getActivity(), mList);
        allRcy.setAdapter(adapter);
        // The tapped position indexes mList directly because the adapter shows that same list; the
        // numeric id becomes a string by concatenation, e.g. 42 becomes "42".
        adapter.setOnclike(new AllRcyAdapter.Onclike() {
            @Override
            public void onclick(int position) {
                Intent intent = new Intent(getActivity(), SellDetailsActivity.class);
                intent.putExtra("id", mList.get(position).getId() + "");
                startActivity(intent);
            }
        });
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // The page moves forward before the request; if the reply fails, getChanQuanData
                // steps it back.
                page++;
                String token = RXSPTool.getString(getContext(), "token");
                ((ChanQuanPersenter) persenter).getChanQuan(token, "", "", "1", page);
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Reload from the first page so the list gets replaced
                page = 1;
                String token = RXSPTool.getString(getContext(), "token");
                ((ChanQuanPersenter) persenter).getChanQuan(token, "", "", "1", page);
            }
        });
    }

    @Override
    protected void initData() {
        String token = RXSPTool.getString(getContext(), "token");
        ((ChanQuanPersenter) persenter).getChanQuan(token, "", "", "1", page);
    }

    /**
     * Requests again on every resume, reloading from the first page.
     */
    @Override
    public void onResume() {
        super.onResume();
        // With page back at 1, the reply clears mList first, so rows from pages loaded before
        // leaving the screen are dropped.
        page = 1;
        String token = RXSPTool.getString(getContext(), "token");
        ((ChanQuanPersenter) persenter).getChanQuan(token, "", "", "1", page);
    }

    @Override
    protected int getLayout() {
        return R.layout.quan_bu_jiao_yi_fragment;
    }

    @Override
    protected IPersenter createPersenter() {
        return new ChanQuanPersenter();
    }

    @Override
    public void getChanQuanData(ChanQuanBean bean) {
        // On success a page-1 reply clears the list first, e.g. after pages 1 and 2 of 10 rows
        // each, a refresh leaves 10 rows, while a load-more appends.
        if (bean.getCode() == 1) {
            Log.i("TAG", "getChanQuanData:全部 " + bean.getData().getData().toString());
            if (page == 1) {
                mList.clear();
            }
            mList.addAll(bean.getData().getData());
            adapter.notifyDataSetChanged();
            // finishLoadMore takes a delay in milliseconds, a success flag and a no-more-data
            // flag; an empty page, such as page 3 returning zero rows, sets the no-more-data flag
            // so the layout stops offering further pages.
            if (bean.getData().getData().size() > 0) {
                refreshLayout.finishLoadMore(500, true, false);
            } else {
                refreshLayout.finishLoadMore(500, true, true);
            }
            refreshLayout.finishRefresh();
        } else {
            // Any other code logs the code and message and finishes the indicators. The list stays
            // as it was and an advanced page number is stepped back.
            Log.i("TAG", "getChanQuanData1:全部 " + bean.getCode() + bean.getMsg());
            // Steps back a page number advanced by load-more, e.g. a failed request for page 3
            // returns page to 2, so the next load-more asks for page 3 again; page 1 never goes
            // below 1.
            if (page > 1) {
                page--;
            }
            refreshLayout.finishRefresh();
            refreshLayout.finishLoadMore();
        }
    }

    @Override
    public void getIsRenzheng(RenZhengBean bean) {

    }

    @Override
    public void getTypeList(TypeBean bean) {

    }

    @Override
    public void getBannerData(DiscoverBannerBean bean) {

    }

    @Override
    public void getSel_yearmoeny(YearMoenyBean bean) {

    }

    @Override
    public void getQuanBaodata(QuanBaoBean bean) {

    }

    @Override
    public void getApplyZhengShu(ShenQingZSBean bean) {

    }

    @Override
    public void getCqNotice(ZWGGBean bean) {

    }

    @Override
    public void getTransactiontjLists(transactiontjListsBean bean) {

    }

    @Override
    public void getDiscoveFenleiList(FenleiMoreBean bean) {

    }

    @Override
    public void showErrMsg(String msg) {

    }
}
