/*
 * Shows the points balance and a two-column, pull-to-refresh list of items loaded page by page
 * through IntegralPersenter. Replies arrive in mineDataReturn, which replaces the list on page 1
 * and appends on later pages. The page field is shared by the first load, refresh, load-more and
 * onResume. Tapping an item opens GiftActivity with the item id and the balance text, and the
 * header entries close the screen or open the details or exchange-list screens.
 */
package com.pelnemex.view.mine;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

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
import com.pelnemex.view.home.ChangeOrderActivity;
import com.pelnemex.view.home.adapter.IntegralAdapter;
import com.wuxiaolong.pullloadmorerecyclerview.PullLoadMoreRecyclerView;

import java.util.ArrayList;
import java.util.List;

public class IntegralActivity extends BaseActivity implements IntegralConstract.View{

    @BindView(R.id.inegral_recy)
    PullLoadMoreRecyclerView inegralRecy;
    private IntegralAdapter integralAdapter;
    private List<IntegralBean.DataBeanX.DataBean> data2 = new ArrayList<>();
    @BindView(R.id.inegral_price_tv)
    public TextView inegralPriceTv;
    /**
     * Read once in initView from the stored score and passed to GiftActivity with every item tap.
     */
    String score="";
    int page=1;

    @Override
    protected void initView() {
        inegralPriceTv.setText(RXSPTool.getString(this,"score"));
        score=inegralPriceTv.getText().toString();
        // Lays the items out in a grid of two columns.
        inegralRecy.setGridLayout(2);
        integralAdapter = new IntegralAdapter(this, data2);
        inegralRecy.setAdapter(integralAdapter);
        integralAdapter.setiOnClickItem(new IntegralAdapter.IOnClickItem() {
            @Override
            public void chickitem(int position) {
                Intent intent=new Intent(IntegralActivity.this,GiftActivity.class);
                // The position indexes data2 directly, which is the same list the adapter draws
                // from.
                intent.putExtra("goods_id",data2.get(position).getId()+"");
                intent.putExtra("score",score);
                startActivity(intent);
            }
        });

        inegralRecy.setOnPullLoadMoreListener(new PullLoadMoreRecyclerView.PullLoadMoreListener() {
            // Refresh resets to page 1, so its reply clears the list. Load-more raises page first,
            // and mineDataReturn steps it back if the reply code is not 1.
            @Override
            public void onRefresh() {
                page=1;
                ((IntegralPersenter)persenter).getmineData(page+"");
            }

            @Override
            public void onLoadMore() {
                page++;
                ((IntegralPersenter)persenter).getmineData(page+"");
            }
        });
    }

    @Override
    protected void initData() {
        ((IntegralPersenter)persenter).getmineData(page+"");

    }

    @Override
    public void mineDataReturn(IntegralBean bean) {
        // Only code 1 updates the list. Otherwise the failure is logged, the load indicator is
        // completed and a failed load-more page is stepped back.
        if (bean.getCode() == 1) {
            IntegralBean.DataBeanX data = bean.getData();
            // For example, on page 1 the old items are dropped and replaced. On page 2 the new
            // items are added after those already shown.
            if (page==1){
                data2.clear();
            }
            data2.addAll(data.getData());
            integralAdapter.notifyDataSetChanged();
            inegralRecy.setPullLoadMoreCompleted();
            Log.e("TAG","积分商城解析成功");
        }else{
            // For example, a failed request for page 4 returns page to 3. Page 1 stays 1.
            if (page>1){
                page--;
            }
            inegralRecy.setPullLoadMoreCompleted();
            Log.e("TAG","积分商城解析失败");
        }
    }

    @Override
    protected IPersenter initPersenter() {
        return new IntegralPersenter();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    /**
     * Clicks on the three header views arrive here through the binding and are told apart by id.
     */
    @OnClick({R.id.integral_finish_iv, R.id.integral_deail, R.id.changeList})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.integral_finish_iv:
                finish();
                break;
            //积分明细
            case R.id.integral_deail:
                startActivity(new Intent(this,DetailActivity.class));
                break;
            //兑换列表
            case R.id.changeList:
                startActivity(new Intent(this, ChangeOrderActivity.class));
                break;
        }
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_integral;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Returning to this screen reloads from page 1, which replaces any pages loaded before.
        page=1;
        ((IntegralPersenter)persenter).getmineData(page+"");
    }

    @Override
    public void getmxList(MingXiBean bean) {

    }

    @Override
    public void getorderFinish(RestultBean bean) {

    }

    @Override
    public void getchangeList(ChangeBean bean) {

    }

    @Override
    public void getchangeDetails(ChangeDetailsBean bean) {

    }
}
