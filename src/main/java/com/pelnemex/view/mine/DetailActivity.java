/*
 * Shows a paged list of records requested with the saved "token" and a page number.
 * Pull-to-refresh resets the page to 1, and load-more raises it by one. getmxList then replaces
 * the list on page 1, appends on later pages and ends the refresh or load-more indicator in every
 * branch. A failed later page moves page back, so the next load-more asks for it again.
 */
package com.pelnemex.view.mine;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.tamsiree.rxkit.RXSPTool;
import com.pelnemex.R;
import com.pelnemex.base.BaseActivity;
import com.pelnemex.interfaces.IPersenter;
import com.pelnemex.interfaces.mine.IntegralConstract;
import com.pelnemex.model.bean.ChangeBean;
import com.pelnemex.model.bean.ChangeDetailsBean;
import com.pelnemex.model.bean.IntegralBean;
import com.pelnemex.model.bean.MingXiBean;
import com.pelnemex.model.bean.RestultBean;
import com.pelnemex.persenter.mine.IntegralPersenter;
import com.pelnemex.view.mine.adapter.MingXiAdapter;
import com.wuxiaolong.pullloadmorerecyclerview.PullLoadMoreRecyclerView;

import java.util.ArrayList;
import java.util.List;

public class DetailActivity extends BaseActivity implements IntegralConstract.View {
    @BindView(R.id.detail_finish_iv)
    ImageView detailFinishIv;
    @BindView(R.id.rv_mingxi)
    PullLoadMoreRecyclerView rvMingxi;
    /**
     * The list the adapter reads; only getmxList changes it.
     */
    private List<MingXiBean.DataBeanX.DataBean> mList = new ArrayList<>();
    private MingXiAdapter mingXiAdapter;
    /**
     * The page of the last request, starting at 1; onRefresh, onLoadMore and getmxList all change
     * it.
     */
    int page = 1;

    @Override
    protected void initView() {
        detailFinishIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mingXiAdapter = new MingXiAdapter(this, mList);
        rvMingxi.setLinearLayout();
        rvMingxi.setAdapter(mingXiAdapter);
        rvMingxi.setOnPullLoadMoreListener(new PullLoadMoreRecyclerView.PullLoadMoreListener() {
            @Override
            public void onRefresh() {
                // A refresh starts over from page 1; getmxList clears the old rows when that page
                // arrives.
                page = 1;
                ((IntegralPersenter) persenter).getmxList(RXSPTool.getString(DetailActivity.this, "token"), "" + page);
            }

            @Override
            public void onLoadMore() {
                // Raised before the request, e.g. 2 becomes 3; if page 3 fails, getmxList takes it
                // back to 2.
                page++;
                ((IntegralPersenter) persenter).getmxList(RXSPTool.getString(DetailActivity.this, "token"), "" + page);
            }
        });
    }

    /**
     * The first load uses the current page, which is 1 unless a request has already changed it.
     */
    @Override
    protected void initData() {
        ((IntegralPersenter) persenter).getmxList(RXSPTool.getString(this, "token"), "" + page);
    }

    @Override
    protected IPersenter initPersenter() {
        return new IntegralPersenter();
    }

    @Override
    public void mineDataReturn(IntegralBean mineBean) {

    }

    @Override
    public void getchangeList(ChangeBean changeBean) {

    }

    @Override
    public void getmxList(MingXiBean mingXiBean) {
        if (mingXiBean.getCode() == 1) {
            // A non-empty page is appended, after the rows are cleared first when page is 1.
            if (mingXiBean.getData().getData().size() != 0) {

                if (page == 1) {
                    mList.clear();
                }
                mList.addAll(mingXiBean.getData().getData());
                mingXiAdapter.notifyDataSetChanged();
                rvMingxi.setPullLoadMoreCompleted();
            } else {
                // An empty page 1 clears the rows so old data does not remain, while an empty
                // later page keeps them; both toast that there is no data.
                if (page == 1) {
                    mList.clear();
                    mingXiAdapter.notifyDataSetChanged();
                }
                toast("暂无数据");
                rvMingxi.setPullLoadMoreCompleted();
            }
        } else {
            Log.i("TAG", "getmxList: " + mingXiBean.getCode() + mingXiBean.getMsg());
            // Page 1 stays at 1, so a failed refresh leaves page ready to be requested again.
            if (page > 1) {
                page--;
            }
            rvMingxi.setPullLoadMoreCompleted();
        }
    }

    @Override
    public void getchangeDetails(ChangeDetailsBean changeDetailsBean) {

    }

    @Override
    public void getorderFinish(RestultBean restultBean) {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_detail;
    }
}
