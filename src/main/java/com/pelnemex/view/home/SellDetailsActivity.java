/*
 * Shows the details of one item fetched by its id and lets the user go on to pay its sell price.
 * initView reads the id from the launching intent and wires the close and pay buttons. initData
 * then asks UnionPersenter for the details with the saved token, and the presenter answers through
 * getbqzpDetails, which fills the views in initSj. initSj also stores the sell price in money, and
 * the pay button will not open PayActivity until that value is set.
 */
package com.pelnemex.view.home;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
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
import com.pelnemex.view.video.PlayActivity;

public class SellDetailsActivity extends BaseActivity implements UnionConstract.View {


    @BindView(R.id.close_image)
    ImageView closeImage;
    @BindView(R.id.ll_top)
    LinearLayout llTop;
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
    @BindView(R.id.tv_indate_bq)
    TextView tvIndateBq;
    @BindView(R.id.tv_title_bottom)
    TextView tvTitleBottom;
    @BindView(R.id.tv_sell_money)
    TextView tvSellMoney;
    @BindView(R.id.gopay)
    Button gopay;
    @BindView(R.id.rl_bottom)
    RelativeLayout rlBottom;
    /**
     * Item id from the launching intent's "id" extra, null if the extra is absent; it is sent both
     * to the details request and, as zs_id, to PayActivity.
     */
    private String id;
    /**
     * Sell price exactly as the server returned it, kept unformatted for PayActivity; it stays
     * null until a successful details response has been handled.
     */
    private String money;


    @Override
    protected IPersenter initPersenter() {
        return new UnionPersenter();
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
        gopay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Until initSj has stored a price, or if the server sent an empty one, taps on the
                // pay button do nothing instead of opening payment with no amount.
                if (TextUtils.isEmpty(money)){
                    return;
                }
                Intent intent = new Intent(SellDetailsActivity.this,PayActivity.class);
                intent.putExtra("zs_id",id);
                intent.putExtra("money",money);
                // Along with the item id and raw price, PayActivity receives this screen's name as
                // inType.
                intent.putExtra("inType","SellDetailsActivity");
                startActivity(intent);
            }
        });
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_sell_details;
    }

    /**
     * The request uses the id read in initView and the token saved under the "token" key.
     */
    @Override
    protected void initData() {
        ((UnionPersenter) persenter).getbqzpDetails(RXSPTool.getString(this, "token"),id);
    }

    /**
     * This screen needs only the details callback, so this and the other UnionConstract.View
     * methods below are left empty.
     */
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
        // A code of 1 marks success; any other code is only logged, which leaves the views
        // unfilled and money null, so the pay button stays inert.
        if (bean.getCode() == 1){
            initSj(bean.getData());
        }else {
            Log.i("TAG", "getbqzpDetails: "+bean.getCode()+bean.getMsg());
        }
    }

    /**
     * Fills every detail view from one response and arms the cover tap; data is final because the
     * click listener reads it when tapped, after this method returns.
     */
    private void initSj(final BQZPDetailsBean.DataBean data) {
        Glide.with(this).load("http://api.example/"+data.getZp_cover()).into(ivDetailsBq);
        ivDetailsBq.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Type "3" opens the video in PlayActivity; any other type shows the cover image
                // full screen instead.
                if ("3".equals(data.getZp_type())){//视频
                    Intent intent = new Intent(mContext, PlayActivity.class);
                    intent.putExtra("videoUrl", "http://api.example"+data.getZp_video());
                    startActivity(intent);
                }else {
                    //打开图片预览
                    ImageViewer.load("http://api.example"+data.getZp_cover())
                            .imageLoader(new GlideImageLoader()) //设置自定义图片加载器实例
                            .theme(R.style.ImageViewerTheme) //设置主题样式
                            .orientation(1) //设置图片布局方向
                            .start((Activity) mContext);
                }
            }
        });
        tvTitleBqzp.setText(data.getTitle());
        // An empty type list hides the type label; otherwise only the first entry's name is shown,
        // so a list of two types shows just the first.
        if (data.getTypelist().size() == 0){
            tvTypeBqzp.setVisibility(View.GONE);
        }else {
            tvTypeBqzp.setText(data.getTypelist().get(0).getName());
        }
        tvIntroductionBqzp.setText(data.getIntroduction());
        tvMoneyBqzp.setText("￥"+data.getMoney());
        tvOwner.setText(data.getOwner());
        tvAuthorName.setText(data.getAuthor_name());
        tvAddressBq.setText(data.getAddress());
        tvCzTimesBq.setText(data.getCz_times());
        tvMsBq.setText(data.getMs());

        tvTitleBottom.setText(data.getTitle());
        // The displayed sell price gets a currency prefix and suffix, so "12" shows as ￥12元, while
        // money below keeps the bare "12" for PayActivity.
        tvSellMoney.setText("￥"+data.getSell_money()+"元");
        money = data.getSell_money();

        // Start and end times are joined into a single validity range label.
        tvIndateBq.setText(data.getStarttime()+"至"+data.getEndtime());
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
    public void unionDataReturn(UnionBean bean) {

    }

    @Override
    public void getGonghui(RestultBean bean) {

    }

    @Override
    public void getIsGonghui(RenZhengBean bean) {

    }

    @Override
    public void mineinfoReturn(MineBean bean) {

    }

    @Override
    public void getzsManageList(ZsManageListBean bean) {

    }

    @Override
    public void getApplyZhengShu(ShenQingZSBean bean) {

    }

    @Override
    public void getUpdateZs(RestultBean bean) {

    }

    @Override
    public void getyearList(YearsBean bean) {

    }

    @Override
    public void getpriceList(PriceBean bean) {

    }

    @Override
    public void getupBackground(RestultBean bean) {

    }

    @Override
    public void getorderDetails(OrderDetailsBean bean) {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }
}
