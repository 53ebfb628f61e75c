/*
 * Lists the user's works fetched through UnionPersenter and lets the user choose one to sell.
 * initData requests the list with the stored token, and getbqzpList fills mList, which
 * WeiQuanAdapter shares. Tapping a row clears every checked flag, checks that row and records its
 * id. Confirm requires some row to be checked before it opens MySellActivity with that id; cancel
 * and a successful confirm both clear all checks. Only getbqzpList has a body among the
 * UnionConstract.View callbacks.
 */
package com.pelnemex.view.mine;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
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
import com.pelnemex.view.home.MySellActivity;
import com.pelnemex.view.home.adapter.WeiQuanAdapter;

import java.util.ArrayList;
import java.util.List;

public class SellActivity extends BaseActivity<UnionPersenter> implements UnionConstract.View {

    @BindView(R.id.close_image)
    ImageView closeImage;
    @BindView(R.id.ll_top)
    RelativeLayout llTop;
    @BindView(R.id.rv_sell)
    RecyclerView rvSell;
    @BindView(R.id.cancel_sell)
    TextView cancelSell;
    @BindView(R.id.confirm_sell)
    TextView confirmSell;
    @BindView(R.id.rl_bottom)
    RelativeLayout rlBottom;
    /**
     * weiQuanAdapter holds this same list. Each item's checked flag decides which row the adapter
     * shows as selected, and after any row tap at most one item is checked.
     */
    private List<BQZPListBean.DataBean> mList = new ArrayList<>();
    private WeiQuanAdapter weiQuanAdapter;
   /**
    * Recomputed from scratch on every confirm click, so it carries nothing from one click to the
    * next.
    */
   private boolean checked=false;
    @Override
    protected int getLayout() {
        return R.layout.activity_sell;
    }

    /**
     * Id of the last tapped row as a String; an item id of 42 gives "42". Cancel clears the
     * checked flags but leaves this field set, so confirm uses the flags, not this field, to
     * decide whether anything is selected.
     */
    private String id;
    @Override
    protected void initView() {
        weiQuanAdapter=new WeiQuanAdapter(SellActivity.this,mList);
        rvSell.setLayoutManager(new LinearLayoutManager(SellActivity.this));
        rvSell.addItemDecoration(new DividerItemDecoration(SellActivity.this, DividerItemDecoration.VERTICAL));
        rvSell.setAdapter(weiQuanAdapter);
        weiQuanAdapter.setOnclike(new WeiQuanAdapter.Onclike() {
            @Override
            public void onclick(int postion) {
                // Clearing every flag first makes the choice single: tapping row 2 after row 0
                // leaves only row 2 checked.
                for (int i=0;i<mList.size();i++){
                    mList.get(i).setChecked(false);
                }
                id= mList.get(postion).getId()+"";
                mList.get(postion).setChecked(true);

                // A full refresh is needed so that both the previously checked row and the newly
                // checked row redraw.
                weiQuanAdapter.notifyDataSetChanged();
            }
        });
    }

    @Override
    protected void initData() {
        persenter.getbqzpList(RXSPTool.getString(SellActivity.this,"token"));
    }

    @Override
    protected IPersenter initPersenter() {
        return new UnionPersenter();
    }

    @OnClick({R.id.close_image,  R.id.confirm_sell,R.id.cancel_sell})
    public void onclick(View view) {
        switch (view.getId()) {
            case R.id.close_image: {
                finish();
                break;
            }
            case R.id.cancel_sell: {
                for (int i=0;i<mList.size();i++){
                    mList.get(i).setChecked(false);
                }

                weiQuanAdapter.notifyDataSetChanged();

                break;
            }
            case R.id.confirm_sell: {
                checked=false;
                // Any checked item sets the flag. With an empty list the loop never runs, so the
                // toast asks the user to choose a work and nothing opens.
                for (int i=0;i<mList.size();i++){
                    if (mList.get(i).isChecked()){
                        checked=true;
                    }
                }
               if (!checked){
                   toast("请选择作品");
                   return;
               }

                // Checks are cleared right after MySellActivity starts, so nothing is selected
                // when the user comes back to this screen.
                Intent intent=new Intent(SellActivity.this, MySellActivity.class);
                intent.putExtra("id",id);
                startActivity(intent);
                for (int i=0;i<mList.size();i++){
                    mList.get(i).setChecked(false);
                }

                weiQuanAdapter.notifyDataSetChanged();

                break;
            }
        }
    }

    @Override
    public void mineinfoReturn(MineBean bean) {

    }

    @Override
    public void getIsGonghui(RenZhengBean bean) {

    }

    @Override
    public void getorderDetails(OrderDetailsBean bean) {

    }

    @Override
    public void getsellList(SellListBean bean) {

    }

    @Override
    public void getbqzpList(BQZPListBean bean) {
        // With code 1 and null data, the server message is shown as a toast and the current list
        // is kept. With code 1 and data present, the list is replaced in place. Both outcomes
        // write the same log line.
        if (bean.getCode()==1){
            if (bean.getData()==null){
                this.toast(bean.getMsg());
            }else {
                mList.clear();
                mList.addAll(bean.getData());
                weiQuanAdapter.notifyDataSetChanged();
            }

            Log.i("TAG", "getbqzpList: "+bean.getCode()+bean.getMsg());
        }else {
            Log.i("TAG", "getbqzpList: "+bean.getCode()+bean.getMsg());
        }
    }

    @Override
    public void getyearList(YearsBean bean) {

    }

    @Override
    public void getpriceList(PriceBean bean) {

    }

    @Override
    public void getapplySell(RestultBean bean) {

    }

    @Override
    public void getVlog(VlogListBean bean) {

    }

    @Override
    public void getVideo(VideoListBean bean) {

    }

    @Override
    public void getArtic(ArticListBean bean) {

    }

    @Override
    public void getzsManageList(ZsManageListBean bean) {

    }

    @Override
    public void getUpdateZs(RestultBean bean) {

    }

    @Override
    public void getApplyZhengShu(ShenQingZSBean bean) {

    }

    @Override
    public void getbqzpDetails(BQZPDetailsBean bean) {

    }

    @Override
    public void getupBackground(RestultBean bean) {

    }

    @Override
    public void getGonghui(RestultBean bean) {

    }

    @Override
    public void unionDataReturn(UnionBean bean) {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }
}
