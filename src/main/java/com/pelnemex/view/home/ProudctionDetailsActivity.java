/*
 * Shows the details of one record chosen by the "id" extra, and shapes its reason row by the
 * "type" extra. initView reads both extras, wires the close icon and sets up the reason row.
 * initData sends the saved token and id to UnionPersenter. The reply comes back through
 * getbqzpDetails, which passes the data to initSj to fill the bound views. Of the
 * UnionConstract.View callbacks, only getbqzpDetails does any work here, and the rest have empty
 * bodies.
 */
package com.pelnemex.view.home;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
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

public class ProudctionDetailsActivity extends BaseActivity implements UnionConstract.View {
    @BindView(R.id.close_image)
    ImageView closeImage;
    @BindView(R.id.iv_details_bq)
    ImageView ivDetailsBq;
    @BindView(R.id.tv_title_bqzp)
    TextView tvTitleBqzp;
    @BindView(R.id.tv_type_bqzp)
    TextView tvTypeBqzp;
    @BindView(R.id.tv_introduction_bqzp)
    TextView tvIntroductionBqzp;
    @BindView(R.id.tv_money_bqzp)
    TextView tvMoneyBqzp;
    @BindView(R.id.tv_owner)
    TextView tvOwner;
    @BindView(R.id.tv_author_name)
    TextView tvAuthorName;
    @BindView(R.id.tv_address_bq)
    TextView tvAddressBq;
    @BindView(R.id.tv_cz_times_bq)
    TextView tvCzTimesBq;
    @BindView(R.id.tv_ms_bq)
    TextView tvMsBq;
    @BindView(R.id.tv_path_bq)
    TextView tvPathBq;
    @BindView(R.id.iv_zs_bq)
    ImageView ivZsBq;
    @BindView(R.id.tv_cause_bq)
    TextView tvCauseBq;
    @BindView(R.id.iv_status)
    ImageView ivStatus;
    @BindView(R.id.rl_yuanyin)
    LinearLayout rlYuanyin;
    @BindView(R.id.tv_yuanyin)
    TextView tvYuanyin;
    /**
     * id goes out with the details request, and type selects how the reason row is shown; both are
     * read from the launching Intent in initView.
     */
    private String id,type;

    @Override
    protected int getLayout() {
        return R.layout.activity_proudction_details;
    }

    @Override
    public void unionDataReturn(UnionBean bean) {

    }

    @Override
    public void mineinfoReturn(MineBean bean) {

    }

    @Override
    public void getorderDetails(OrderDetailsBean bean) {

    }

    @Override
    public void getbqzpList(BQZPListBean bean) {

    }

    @Override
    public void getbqzpDetails(BQZPDetailsBean bean) {
        // Code 1 means the data can be shown; any other code is only logged, so the views keep
        // whatever the layout gives them.
        if (bean.getCode()==1){
            BQZPDetailsBean.DataBean dataBean = bean.getData();
            initSj(dataBean);
        }else {
            Log.i("TAG", "getbqzpDetails: "+bean.getCode()+bean.getMsg());
        }
    }

    /**
     * Copies each field of the reply into its bound view, in one pass with no further requests;
     * the cover path is appended to a fixed host, while the certificate image address is loaded as
     * given.
     */
    private void initSj(BQZPDetailsBean.DataBean dataBean) {
        Glide.with(this).load("http://api.example"+dataBean.getZp_cover()).into(ivDetailsBq);
        tvTitleBqzp.setText(dataBean.getTitle());
        // An empty type list hides the type label; otherwise only the first entry's name is shown,
        // so a list of three types displays just the first.
        if (dataBean.getTypelist().size()==0){
            tvTypeBqzp.setVisibility(View.GONE);
        }else {
            tvTypeBqzp.setText(dataBean.getTypelist().get(0).getName());
        }
        tvIntroductionBqzp.setText(dataBean.getIntroduction());
        // The amount is shown unformatted after a yuan sign, e.g. money "25" displays as "￥25".
        tvMoneyBqzp.setText("￥"+dataBean.getMoney());
        tvOwner.setText(dataBean.getOwner());
        tvAuthorName.setText(dataBean.getAuthor_name());
        tvAddressBq.setText(dataBean.getAddress());
        tvCzTimesBq.setText(dataBean.getCz_times());
        tvMsBq.setText(dataBean.getMs());
        Glide.with(this).load(dataBean.getCert_image()).into(ivZsBq);
        tvCauseBq.setText(dataBean.getCause());
        Log.i("ttag", "initSj: "+dataBean.getStatus());
        // Status "1" sets the pass image and "0" the under-review image; any other value leaves
        // the status image as the layout has it.
        if (dataBean.getStatus().equals("1")){
            ivStatus.setBackgroundResource(R.mipmap.pass);
        }else if (dataBean.getStatus().equals("0")){
            ivStatus.setBackgroundResource(R.mipmap.shenheing);
        }
    }

    @Override
    public void getapplySell(RestultBean bean) {

    }

    @Override
    public void getsellList(SellListBean bean) {

    }

    @Override
    public void getGonghui(RestultBean bean) {

    }

    @Override
    public void getzsManageList(ZsManageListBean bean) {

    }

    @Override
    public void getupBackground(RestultBean bean) {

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
    public void getpriceList(PriceBean bean) {

    }

    @Override
    public void getyearList(YearsBean bean) {

    }

    @Override
    public void getIsGonghui(RenZhengBean bean) {

    }

    @Override
    public void getArtic(ArticListBean bean) {

    }

    @Override
    public void getApplyZhengShu(ShenQingZSBean bean) {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills every @BindView field from the layout; until this runs those fields are null.
        ButterKnife.bind(this);
    }

    @Override
    protected IPersenter initPersenter() {
        // initData casts the presenter back to UnionPersenter, so this must stay that class for
        // the details request to compile and run.
        return new UnionPersenter();
    }

    @Override
    protected void initView() {
        id=getIntent().getStringExtra("id");
        type=getIntent().getStringExtra("type");
        // Tapping the close icon just finishes the activity; nothing is saved or returned to the
        // caller.
        closeImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Type "0" keeps the reason row as laid out, "1" and "2" hide it, "3" labels it as a
        // cancellation reason and "4" as a reissue reason; any other value also leaves it as laid
        // out.
        if (type.equals("0")){

        }else if (type.equals("1")){
            rlYuanyin.setVisibility(View.GONE);
        }else if (type.equals("2")){
            rlYuanyin.setVisibility(View.GONE);
        }else if (type.equals("3")){
            tvYuanyin.setText("注销原因");
        }else if (type.equals("4")){
            tvYuanyin.setText("补发原因");
        }
    }

    @Override
    protected void initData() {
        // The token stored under "token" is sent together with id, and the answer arrives later in
        // getbqzpDetails rather than being returned here.
        String token = RXSPTool.getString(ProudctionDetailsActivity.this,"token");
        ((UnionPersenter) persenter).getbqzpDetails(token,id);
    }
}
