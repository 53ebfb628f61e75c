/*
 * Shows the user's change orders in a pull-to-refresh list and opens a details screen for a tapped
 * row. initData and each pull-down ask the IntegralPersenter for the list, passing the user_id
 * stored in shared preferences. The presenter answers through getchangeList, which refills the
 * shared mList that ChangeAdapter renders. The other IntegralConstract.View callbacks do nothing.
 */
package com.pelnemex.view.home;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.SpinnerStyle;
import com.scwang.smartrefresh.layout.footer.BallPulseFooter;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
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
import com.pelnemex.view.home.adapter.ChangeAdapter;
import com.pelnemex.view.mine.ChangeOrderDetails;

import java.util.ArrayList;
import java.util.List;

public class ChangeOrderActivity extends BaseActivity implements IntegralConstract.View {

    @BindView(R.id.iv_finish)
    ImageView ivFinish;
    @BindView(R.id.rv_change)
    RecyclerView rvChange;
    @BindView(R.id.change_smart)
    SmartRefreshLayout changeSmart;

    private ChangeAdapter changeAdapter;
    /**
     * Backing list shared with ChangeAdapter, which sees its contents change in place; it must be
     * changed here and followed by notifyDataSetChanged, not replaced with a new list.
     */
    private List<ChangeBean.DataBeanX.DataBean> mList = new ArrayList<>();

    @Override
    protected int getLayout() {
        return R.layout.activity_change_order;
    }

    @Override
    protected void initView() {
        rvChange.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        changeAdapter = new ChangeAdapter(this, mList);
        rvChange.setAdapter(changeAdapter);
        changeAdapter.setiOnClickItem(new ChangeAdapter.IOnClickItem() {
            @Override
            public void chickitem(int i) {
                Intent intent = new Intent(ChangeOrderActivity.this, ChangeOrderDetails.class);
                // Position i comes from the adapter, so it indexes the same mList the adapter
                // draws; the id is sent as a string extra under order_id, for example 42 becomes
                // "42".
                intent.putExtra("order_id", mList.get(i).getId() + "");
                startActivity(intent);
            }
        });
        changeSmart.setRefreshFooter(new BallPulseFooter(this).setSpinnerStyle(SpinnerStyle.Scale));
        changeSmart.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // The refresh spinner closes at once instead of waiting for the reply; the list is
                // then requested again in full with the stored user_id, for example 7 is sent as
                // "7".
                changeSmart.finishRefresh();
                ((IntegralPersenter) persenter).getchangeList(RXSPTool.getInt(ChangeOrderActivity.this, "user_id") + "");
            }
        });
        changeSmart.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Load-more only closes the footer and requests no further page, since
                // getchangeList always replaces the whole list.
                refreshLayout.finishLoadMore();
            }
        });
        ivFinish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /**
     * First load of the list, sent through the presenter that initPersenter created.
     */
    @Override
    protected void initData() {
        ((IntegralPersenter) persenter).getchangeList(RXSPTool.getInt(this, "user_id") + "");
    }

    @Override
    protected IPersenter initPersenter() {
        // The base class keeps this object as persenter; the casts to IntegralPersenter in this
        // class depend on this method returning that type.
        return new IntegralPersenter();
    }

    @Override
    public void mineDataReturn(IntegralBean rs) {

    }

    @Override
    public void getchangeList(ChangeBean rs) {
        // A code of 1 marks success; clearing before refilling means a refresh never duplicates
        // rows. Any other code is only logged, and the previous rows stay on screen.
        if (rs.getCode() == 1) {
            mList.clear();
            mList.addAll(rs.getData().getData());
            changeAdapter.notifyDataSetChanged();
        } else {
            Log.i("TAG", "getchangeList: " + rs.getCode() + rs.getMsg());
        }
    }

    @Override
    public void getchangeDetails(ChangeDetailsBean rs) {

    }

    @Override
    public void getorderFinish(RestultBean rs) {

    }

    @Override
    public void getmxList(MingXiBean rs) {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // ButterKnife.bind fills the @BindView fields once super.onCreate has returned.
        ButterKnife.bind(this);
    }
}
