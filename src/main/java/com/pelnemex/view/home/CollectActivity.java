/*
 * Lists the user's favourites page by page and lets the user select entries and remove them. The
 * list's refresh and load-more callbacks, initData and a successful removal all call the
 * MinePersenter with the stored token and the page counter. getCollectListData then appends rows
 * to mList or replaces them, and CollectAdapter draws that list. An edit mode, switched on and off
 * by the compile and cancel buttons, shows the select-all and delete controls and tells the
 * adapter to show selection. Each row's checked flag is kept on its bean.
 */
package com.pelnemex.view.home;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.tamsiree.rxkit.RXSPTool;
import com.pelnemex.R;
import com.pelnemex.adapter.CollectAdapter;
import com.pelnemex.base.BaseActivity;
import com.pelnemex.interfaces.IPersenter;
import com.pelnemex.interfaces.mine.MineContract;
import com.pelnemex.model.bean.BookBean;
import com.pelnemex.model.bean.CollectListBean;
import com.pelnemex.model.bean.ImageBean;
import com.pelnemex.model.bean.MineBean;
import com.pelnemex.model.bean.RenZhengBean;
import com.pelnemex.model.bean.RestultBean;
import com.pelnemex.persenter.mine.MinePersenter;
import com.wuxiaolong.pullloadmorerecyclerview.PullLoadMoreRecyclerView;

import java.util.ArrayList;

public class CollectActivity extends BaseActivity implements MineContract.View, View.OnClickListener {

    @BindView(R.id.close_id)
    ImageView closeId;
    @BindView(R.id.title_id)
    TextView titleId;
    @BindView(R.id.compile_text_id)
    TextView compileTextId;
    @BindView(R.id.layout_zanwu)
    RelativeLayout layout;
    @BindView(R.id.rv_collect)
    PullLoadMoreRecyclerView rvCollect;
    @BindView(R.id.cancel_text_id)
    TextView cancelTextId;
    @BindView(R.id.allcheck_text_id)
    TextView allcheckTextId;
    @BindView(R.id.delete_text_id)
    TextView deleteTextId;

    private CollectAdapter adapter;
    /**
     * Shared with CollectAdapter, which renders it; it also holds each row's checked state, which
     * select-all, cancel and delete all read or set.
     */
    private ArrayList<CollectListBean.DataBeanX.DataBean> mList = new ArrayList<>();

    /**
     * One-based number of the last requested page; onLoadMore raises it before the request, and a
     * failed reply lowers it again.
     */
    int page = 1;

    @Override
    protected int getLayout() {
        return R.layout.activity_collect;
    }

    @Override
    protected void initView() {
        rvCollect.setLinearLayout();
        adapter = new CollectAdapter(this, mList);
        rvCollect.setAdapter(adapter);
        adapter.setOnclike(new CollectAdapter.Onclike() {
            @Override
            public void getSelect(int i) {
                // Tapping a row flips its checked flag in the data, and the redraw shows the new
                // state.
                mList.get(i).setChecked(!mList.get(i).isChecked());
                adapter.notifyDataSetChanged();
            }
        });
        closeId.setOnClickListener(this);
        compileTextId.setOnClickListener(this);
        cancelTextId.setOnClickListener(this);
        deleteTextId.setOnClickListener(this);
        allcheckTextId.setOnClickListener(this);
        rvCollect.setOnPullLoadMoreListener(new PullLoadMoreRecyclerView.PullLoadMoreListener() {
            @Override
            public void onRefresh() {
                page = 1;
                ((MinePersenter) persenter).getCollectList(RXSPTool.getString(CollectActivity.this, "token"), page + "");
            }

            @Override
            public void onLoadMore() {
                // Raised before the request so the reply handler knows whether to append (page
                // above 1) or replace (page 1).
                page++;
                ((MinePersenter) persenter).getCollectList(RXSPTool.getString(CollectActivity.this, "token"), page + "");
            }
        });
    }

    @Override
    protected void initData() {
        Log.i("TAG", "initData");
        ((MinePersenter) persenter).getCollectList(RXSPTool.getString(this, "token"), page + "");
    }

    @Override
    protected IPersenter initPersenter() {
        return new MinePersenter();
    }

    @Override
    public void mineDataReturn(MineBean mineBean) {

    }

    @Override
    public void getupinfo(RestultBean mineBean) {

    }

    @Override
    public void getupheadurl(ImageBean mineBean) {

    }

    @Override
    public void gethistoryList(CollectListBean mineBean) {

    }

    @Override
    public void getbookList(BookBean mineBean) {

    }

    @Override
    public void getIsRenzheng(RenZhengBean mineBean) {

    }

    @Override
    public void getisGonghui(RenZhengBean mineBean) {

    }

    @Override
    public void getupCard(RestultBean mineBean) {

    }

    @Override
    public void getCollectListData(CollectListBean mineBean) {
        if (mineBean.getCode() == 1) {
            // Page 1 replaces the list and later pages append; for example, a refresh with page 1
            // followed by load-more with page 2 leaves page 2's rows after page 1's.
            if (page == 1) {
                mList.clear();
            }
            mList.addAll(mineBean.getData().getData());
            adapter.notifyDataSetChanged();
            rvCollect.setPullLoadMoreCompleted();
        } else {
            Log.i("TAG", "getCollectListData: " + mineBean.getCode() + mineBean.getMsg());
            // A failed load-more steps back, so the next attempt asks for the same page again;
            // page 1 is never lowered. Both branches stop the spinner so the list can be pulled
            // again.
            if (page > 1) {
                page--;
            }
            rvCollect.setPullLoadMoreCompleted();
        }
    }

    @Override
    public void getcancelBook(RestultBean mineBean) {

    }

    @Override
    public void getcancelFav(RestultBean mineBean) {
        if (mineBean.getCode() == 1) {
            toast(mineBean.getMsg());
            // After a removal the list restarts from page 1, so removed rows disappear and paging
            // starts over.
            page = 1;
            ((MinePersenter) persenter).getCollectList(RXSPTool.getString(CollectActivity.this, "token"), page + "");
        } else {
            toast(mineBean.getMsg());
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.close_id:
                finish();
                break;
            case R.id.compile_text_id:
                // Entering edit mode: passing "visibility" switches the adapter to showing
                // selection, the compile button hides, and cancel, delete and select-all appear.
                adapter.setVisib("visibility");
                compileTextId.setVisibility(View.GONE);
                cancelTextId.setVisibility(View.VISIBLE);
                deleteTextId.setVisibility(View.VISIBLE);
                allcheckTextId.setVisibility(View.VISIBLE);
                break;
            case R.id.allcheck_text_id:
                for (int i = 0; i < mList.size(); i++) {
                    mList.get(i).setChecked(true);
                }
                adapter.notifyDataSetChanged();
                break;
            case R.id.cancel_text_id:
                for (int i = 0; i < mList.size(); i++) {
                    mList.get(i).setChecked(false);
                }
                adapter.notifyDataSetChanged();
                // Leaving edit mode first clears every checked flag so no selection carries into
                // the next session, then passes "" to the adapter and restores the buttons.
                adapter.setVisib("");
                compileTextId.setVisibility(View.VISIBLE);
                cancelTextId.setVisibility(View.GONE);
                deleteTextId.setVisibility(View.GONE);
                allcheckTextId.setVisibility(View.GONE);
                break;
            case R.id.delete_text_id:
                // comma-separated ids of the checked entries
                StringBuffer s = new StringBuffer();
                // Rows are scanned in list order and each checked id is followed by a comma; with
                // ids 3 and 8 checked the string is "3,8,".
                for (int i = 0; i < mList.size(); i++) {
                    if (mList.get(i).isChecked()) {
                        s.append(mList.get(i).getId() + ",");
                    }
                }
                ((MinePersenter) persenter).getcancelFav(RXSPTool.getString(this, "token"), s.toString());
                break;
        }
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the @BindView fields after super.onCreate, which the listener setup in initView
        // relies on.
        ButterKnife.bind(this);
    }
}
