/*
 * Lists the user's works in a single-select RecyclerView, then opens WoYaoweiquanActivity for the
 * chosen work. The list comes from the UnionPersenter getbqzpList request and fills mList, which
 * the adapter shares. inType from the intent sets the action button's label and is passed on.
 * Clicks are handled by this class itself rather than through binding annotations.
 */
package com.pelnemex.view.home;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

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
import com.pelnemex.view.home.adapter.WeiQuanAdapter;

import java.util.ArrayList;
import java.util.List;

public class MyWeiquanActivity extends BaseActivity implements UnionConstract.View, View.OnClickListener {
    @BindView(R.id.close_image)
    ImageView closeImage;
    @BindView(R.id.gunaggao_iamge)
    ImageView gunaggaoIamge;
    @BindView(R.id.weiquan_rcy_id)
    RecyclerView weiquanRcyId;
    @BindView(R.id.xuankuang_id)
    ImageView xuankuangId;
    @BindView(R.id.quanxuan_text_id)
    TextView quanxuanTextId;
    @BindView(R.id.liji_weiquqn_id)
    TextView lijiWeiquqnId;
    /**
     * Same list instance handed to WeiQuanAdapter, so it is changed in place and each change needs
     * notifyDataSetChanged.
     */
    private WeiQuanAdapter weiQuanAdapter;
    private List<BQZPListBean.DataBean> mList = new ArrayList<>();
    /**
     * Becomes true once the action button finds a checked item.
     */
    private boolean checked = false;
    /**
     * Defaults to 0 when the extra is absent; only 2 to 5 change the button label.
     */
    private int inType = 0;
    /**
     * Id of the last tapped item, turned into a String so it can be passed as an intent extra.
     */
    private String id;
    @Override
    protected int getLayout() {
        return R.layout.activity_my_weiquan;
    }

    @Override
    protected void initView() {
        inType = getIntent().getIntExtra("inType",0);
        closeImage.setOnClickListener(this);
        lijiWeiquqnId.setOnClickListener(this);
        weiQuanAdapter = new WeiQuanAdapter(this, mList);
        weiquanRcyId.setLayoutManager(new LinearLayoutManager(this));
        weiquanRcyId.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
        weiquanRcyId.setAdapter(weiQuanAdapter);
        // Single selection: every item is cleared, then the tapped one is marked and its id saved,
        // so at most one item is checked after any tap.
        weiQuanAdapter.setOnclike(new WeiQuanAdapter.Onclike() {
            @Override
            public void onclick(int position) {
                for (int i = 0; i <mList.size() ; i++) {
                    mList.get(i).setChecked(false);
                }
                id = mList.get(position).getId()+"";
                mList.get(position).setChecked(true);
                weiQuanAdapter.notifyDataSetChanged();
            }
        });
        // Values outside 2 to 5 keep the label from the layout.
        switch (inType){
            case 2:
                lijiWeiquqnId.setText("立即更新");
                break;
            case 3:
                lijiWeiquqnId.setText("立即注销");
                break;
            case 4:
                lijiWeiquqnId.setText("立即补发");
                break;
            case 5:
                lijiWeiquqnId.setText("立即维权");
                break;
        }
    }

    @Override
    protected void initData() {
        ((UnionPersenter)persenter).getbqzpList(RXSPTool.getString(this,"token"));
    }

    @Override
    protected IPersenter initPersenter() {
        return new UnionPersenter();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.close_image:
                finish();
                break;
            case R.id.liji_weiquqn_id:
                // Scans for any checked item; the id sent is the one saved by the adapter click.
                for (int i = 0; i <mList.size() ; i++) {
                    if (mList.get(i).isChecked()){
                        checked = true;
                    }
                }
                if (!checked){
                    toast("请选择作品");
                }else {
                    Intent intent = new Intent(this, WoYaoweiquanActivity.class);
                    intent.putExtra("inType",inType);
                    intent.putExtra("id",id);
                    startActivity(intent);
                }
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding fills only the view fields; the click listeners are set in initView.
        ButterKnife.bind(this);
    }

    /**
     * Only getbqzpList is handled here; the other contract callbacks stay empty.
     */
    @Override
    public void unionDataReturn(UnionBean unionBean) {

    }

    @Override
    public void mineinfoReturn(MineBean mineBean) {

    }

    @Override
    public void getApplyZhengShu(ShenQingZSBean bean) {

    }

    @Override
    public void getGonghui(RestultBean bean) {

    }

    @Override
    public void getUpdateZs(RestultBean bean) {

    }

    @Override
    public void getVlog(VlogListBean bean) {

    }

    @Override
    public void getVideo(VideoListBean bean) {

    }

    @Override
    public void getIsGonghui(RenZhengBean bean) {

    }

    @Override
    public void getArtic(ArticListBean bean) {

    }

    @Override
    public void getbqzpList(BQZPListBean bean) {
        // Code 1 with non-null data replaces mList in place and refreshes the adapter. With null
        // data the previous items stay, and in every case the code and message are logged.
        if (bean.getCode() == 1) {
            if (bean.getData() != null){
            mList.clear();
            mList.addAll(bean.getData());
            weiQuanAdapter.notifyDataSetChanged();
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
    public void getsellList(SellListBean bean) {

    }

    @Override
    public void getpriceList(PriceBean bean) {

    }

    @Override
    public void getorderDetails(OrderDetailsBean bean) {

    }

    @Override
    public void getapplySell(RestultBean bean) {

    }

    @Override
    public void getyearList(YearsBean bean) {

    }

    @Override
    public void getzsManageList(ZsManageListBean bean) {

    }

    @Override
    public void getupBackground(RestultBean bean) {

    }
}
