/*
 * Shows the details of one item identified by the id passed in the launching intent. initView
 * reads that id, and initData sends it with the stored token to UnionPersenter. The reply reaches
 * getbqzpDetails, and on success initSj fills the texts and images. Tapping the cover opens it
 * full screen.
 */
package com.pelnemex.view.home;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.king.image.imageviewer.ImageViewer;
import com.king.image.imageviewer.loader.GlideImageLoader;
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

public class BQZPDetailsActivity extends BaseActivity implements UnionConstract.View{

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
    @BindView(R.id.tv_cz_times_bq)
    TextView tvCzTimesBq;
    @BindView(R.id.tv_address_bq)
    TextView tvAddressBq;
    @BindView(R.id.tv_ms_bq)
    TextView tvMsBq;
    @BindView(R.id.iv_zs_bq)
    ImageView ivZsBq;
    @BindView(R.id.tv_cause_bq)
    TextView tvCauseBq;
    @BindView(R.id.tv_path_bq)
    TextView tvPathBq;
    private String inType= "";
    /**
     * Set in initView from the "id" extra and sent by initData, so initView must run before
     * initData. A missing extra leaves it null.
     */
    private String id;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_details_bqzp;
    }

    @Override
    protected void initView() {
        id = getIntent().getStringExtra("id");
        closeImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    protected void initData() {
        ((UnionPersenter) persenter).getbqzpDetails(RXSPTool.getString(this,"token"), id);
    }


    @Override
    protected IPersenter initPersenter() {
        return new UnionPersenter();
    }

    /**
     * Left empty, as is every other callback of this view except getbqzpDetails.
     */
    @Override
    public void unionDataReturn(UnionBean bean) {

    }

    @Override
    public void getIsGonghui(RenZhengBean bean) {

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
    public void getGonghui(RestultBean bean) {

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
      // A code of 1 means the data is shown. Any other code only logs and leaves the layout's
      // default contents.
      if(bean.getCode() == 1){
          initSj(bean.getData());
      }else{
          Log.i("TAG", "getbqzpDetails: "+bean.getCode()+bean.getMsg());
      }
    }

    /**
     * Runs only on a successful reply. data is final so the click listener can still read its
     * cover path when a tap comes later.
     */
    private void initSj(final BQZPDetailsBean.DataBean data) {
        // The cover path is appended directly after the host prefix with no slash added, so it has
        // to start with one: a zp_cover of /img/a.png yields the host followed by /img/a.png.
        Glide.with(this).load("http://api.example"+data.getZp_cover()).into(ivDetailsBq);
        ivDetailsBq.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The viewer is started with mContext, inherited from BaseActivity and cast to
                // Activity, so that field has to hold an Activity here.
                ImageViewer.load("http://api.example"+data.getZp_cover())
                        .imageLoader(new GlideImageLoader())
                        .theme(R.style.ImageViewerTheme)
                        .orientation(1)
                        .start((Activity) BQZPDetailsActivity.this.mContext);
            }
        });
        tvTitleBqzp.setText(data.getTitle());
        // Only the first entry of typelist is shown; an empty list hides the type label rather
        // than leaving it blank.
        if(data.getTypelist().size() == 0){
            tvTypeBqzp.setVisibility(View.GONE);
        }else{
            tvTypeBqzp.setText(data.getTypelist().get(0).getName());
        }
         tvIntroductionBqzp.setText(data.getIntroduction());
        // Prefixes the amount with ￥, e.g. a money value of 120 shows as ￥120.
        tvMoneyBqzp.setText("￥"+data.getMoney());
        tvOwner.setText(data.getOwner());
        tvAuthorName.setText(data.getAuthor_name());
        tvAddressBq.setText(data.getAddress());
        tvCzTimesBq.setText(data.getCz_times());
        tvMsBq.setText(data.getMs());
        // Unlike the cover, the certificate path gets a slash after the host prefix, so a
        // cert_image of img/c.png is loaded from the host followed by /img/c.png.
        Glide.with(this).load("http://api.example/"+data.getCert_image()).into(ivZsBq);
        tvCauseBq.setText(data.getCause());
    }

    @Override
    public void getupBackground(RestultBean bean) {

    }

    @Override
    public void mineinfoReturn(MineBean bean) {

    }

    @Override
    public void getUpdateZs(RestultBean bean) {

    }

    @Override
    public void getzsManageList(ZsManageListBean bean) {

    }

    @Override
    public void getpriceList(PriceBean bean) {

    }

    @Override
    public void getApplyZhengShu(ShenQingZSBean bean) {

    }

    @Override
    public void getorderDetails(OrderDetailsBean bean) {

    }

    @Override
    public void getyearList(YearsBean bean) {

    }
}
