/*
 * Shows one gift and lets the user go on to order it when their balance covers the price. initData
 * takes goods_id from the launching intent and asks GiftPersenter for the gift. giftDataReturn
 * fills the text views and the banner, keeps the cover url, and compares the intent's "score"
 * extra with the price. The button's text links that comparison to the click handler: only the
 * text "立即兑换" opens Order_formActivity, and any other text shows a toast.
 */
package com.pelnemex.view.mine;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.pelnemex.R;
import com.pelnemex.apps.MyApp;
import com.pelnemex.base.BaseActivity;
import com.pelnemex.interfaces.IPersenter;
import com.pelnemex.interfaces.mine.GiftContract;
import com.pelnemex.model.bean.AddressListBean;
import com.pelnemex.model.bean.CityBean;
import com.pelnemex.model.bean.GiftBean;
import com.pelnemex.model.bean.RestultBean;
import com.pelnemex.model.bean.UpAddressBean;
import com.pelnemex.persenter.mine.GiftPersenter;
import com.youth.banner.Banner;
import com.youth.banner.loader.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class GiftActivity extends BaseActivity implements GiftContract.View {

    @BindView(R.id.gift_btn)
    TextView giftBtn;
    @BindView(R.id.gift_finish_iv)
    ImageView giftFinishIv;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_desc)
    TextView tvDesc;
    @BindView(R.id.tv_integral)
    TextView tvIntegral;
    @BindView(R.id.tv_original_price)
    TextView tvOriginalPrice;
    @BindView(R.id.tv_zhuaxiangjia)
    TextView tvZhuaxiangjia;

    /**
     * Image sources for bannerGift. The list is empty when initView first starts the banner, and
     * giftDataReturn refills it in place.
     */
    List<String> bannerList = new ArrayList<>();
    @BindView(R.id.banner_gift)
    Banner bannerGift;
    private String goods_id;
    private String original_price;
    /**
     * Cover image of the gift, set by giftDataReturn and passed on as "url". It is null until the
     * data arrives.
     */
    private String url;

    @Override
    protected void initView() {
        //返回
        giftFinishIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        //立即兑换
        giftBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The button text decides whether redeeming is allowed, and giftDataReturn sets
                // "立即兑換" only when the balance is enough. Before the data arrives, or when the
                // balance is short, the button keeps its layout text and a click only toasts.
                if (giftBtn.getText().toString().equals("立即兑换")) {
                    // The order screen gets the goods id, the cover url, and the integral and name
                    // as they are currently shown, read back from the text views.
                    Intent intent = new Intent(GiftActivity.this, Order_formActivity.class);
                    //传递商品goods_id，商品信息，进入订单页面
                    intent.putExtra("goods_id", goods_id);
                    intent.putExtra("url", url);
                    intent.putExtra("integral", tvIntegral.getText().toString());
                    intent.putExtra("name", tvName.getText().toString());
                    startActivity(intent);
                    // Finishing removes this page from the back stack, so going back from the
                    // order screen skips it.
                    finish();
                } else {
                    toast("积分不足");
                }
            }
        });
        //轮播图
        bannerGift.setImages(bannerList).setImageLoader(new ImageLoader() {
            @Override
            public void displayImage(Context context, Object path, ImageView imageView) {
                Glide.with(context).load(path).into(imageView);
            }
        }).setBannerStyle(5).setIndicatorGravity(6).setDelayTime(3000).start();
    }

    @Override
    protected void initData() {
        //解析数据，传递goods_id
        goods_id = getIntent().getStringExtra("goods_id");
        ((GiftPersenter) persenter).getgiftData(goods_id);

    }

    @Override
    protected IPersenter initPersenter() {
        return new GiftPersenter();
    }

    @Override
    public void giftDataReturn(GiftBean giftBean) {
        // Code 1 means success. Any other code closes the screen and toasts the server message.
        if (giftBean.getCode() == 1) {
            GiftBean.DataBean.InfoBean info = giftBean.getData().getInfo();

            //名字
            tvName.setText(info.getName());
            //介绍
            tvDesc.setText(info.getDesc());
            //星空币
            tvIntegral.setText("" + info.getIntegral());
            //原价
            tvOriginalPrice.setText("原价￥" + info.getOriginal_price());
            Paint paint = tvOriginalPrice.getPaint();
            // OR-ing keeps the paint's existing flags and only adds the strike-through over the
            // original price.
            paint.setFlags(paint.getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            //专享价
            tvZhuaxiangjia.setText("专享价：" + info.getIntegral() + "星空币");
            //兑换的url
            url = info.getCover();
            //是否能兑换
            String score = getIntent().getStringExtra("score");
            Log.e("TAG", "" + score);

            // The price is read back from tvIntegral, which was just set to "" + integral. Both
            // sides are parsed as doubles: a score of "120" against "100" gives 120.0 >= 100.0, so
            // the gift is redeemable, and equal values also pass.
            if (Double.parseDouble(score) >= Double.parseDouble(tvIntegral.getText().toString())) {
                giftBtn.setText("立即兑换");
                //为可兑换
                Drawable drawable = MyApp.getContext().getResources().getDrawable(R.drawable.commit_bac);
                // The commit_bac background marks the button as active. The else branch leaves the
                // text and background unchanged.
                giftBtn.setBackground(drawable);
            } else {
                Log.e("TAG", "积分不足");
            }
            //轮播图
            bannerList.clear();
            // Clearing before adding stops repeated data returns from stacking duplicate banner
            // images.
            bannerList.addAll(info.getBanners());
            bannerGift.setImages(bannerList).setImageLoader(new ImageLoader() {
                @Override
                public void displayImage(Context context, Object path, ImageView imageView) {

                    // Each image is scaled to fit inside the page without cropping.
                    imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
                    Glide.with(context).load(path).into(imageView);
                }
            }).setBannerStyle(1).start();

            Log.e("TAG", "礼品兑换解析成功" + info.getName());
        } else {
            finish();
            toast(giftBean.getMsg());
            Log.e("TAG", "礼品兑换解析失败");

        }

    }

    /**
     * This and the following GiftContract.View callbacks are not used by this screen, so they are
     * left empty.
     */
    @Override
    public void getgiftChange(RestultBean restultBean) {

    }

    @Override
    public void getupAddress(UpAddressBean upAddressBean) {

    }

    @Override
    public void getaddressList(AddressListBean addressListBean) {

    }

    @Override
    public void getcityList(CityBean cityBean) {

    }

    @Override
    public void getdeleteAddress(RestultBean restultBean) {

    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    // 轮播图结束循环
    @Override
    protected void onStop() {
        super.onStop();
        // Stops the banner's automatic paging while the screen is not visible.
        bannerGift.stopAutoPlay();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the @BindView fields from the window's views through GiftActivity_ViewBinding.
        // Until this call the fields are null.
        ButterKnife.bind(this);

    }

    @Override
    protected int getLayout() {
        return R.layout.activity_gift;
    }
}
