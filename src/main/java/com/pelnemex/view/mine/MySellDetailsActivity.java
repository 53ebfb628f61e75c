/*
 * Shows the details of one item the current user is selling. initView reads the item id and a
 * numeric status from the launching Intent and sets the status badge. initData then asks
 * MySellPersenter for the details, sending the stored token. The presenter answers through
 * getbqzpDetails, which passes successful data to initSj to fill the text views and load the
 * cover. Tapping the cover either plays the item's video or opens the cover full screen, depending
 * on the item's type.
 */
package com.pelnemex.view.mine;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.king.image.imageviewer.ImageViewer;
import com.king.image.imageviewer.loader.GlideImageLoader;
import com.tamsiree.rxkit.RXSPTool;
import com.pelnemex.R;
import com.pelnemex.base.BaseActivity;
import com.pelnemex.interfaces.IPersenter;
import com.pelnemex.interfaces.mine.MySellContract;
import com.pelnemex.model.bean.BQZPDetailsBean;
import com.pelnemex.model.bean.NoDataBean;
import com.pelnemex.model.bean.ZsManageListBean;
import com.pelnemex.persenter.mine.MySellPersenter;
import com.pelnemex.view.video.PlayActivity;

public class MySellDetailsActivity extends BaseActivity implements MySellContract.View {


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
    @BindView(R.id.iv_status)
    ImageView ivStatus;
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
    @BindView(R.id.tv_data)
    TextView tvData;
    /**
     * Item id passed by the caller as the "id" extra, sent unchanged with the details request.
     */
    private String id;
    /**
     * Status taken from the "type" extra. The values 1, 2 and 3 each pick a badge, and 1 is used
     * when the extra is absent.
     */
    private int type;

    @Override
    protected int getLayout() {
        return R.layout.activity_my_sell_details;
    }

    @Override
    protected void initView() {
        id = getIntent().getStringExtra("id");
        type=getIntent().getIntExtra("type",1);
        // Any other value, for example 5, leaves ivStatus with whatever image the layout gives it.
        if (type==1){
            ivStatus.setImageResource(R.mipmap.solding);
        }else if (type==2){
            ivStatus.setImageResource(R.mipmap.besold);
        }else if (type==3){
            ivStatus.setImageResource(R.mipmap.soldout);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the @BindView fields and hooks the @OnClick handler to close_image.
        ButterKnife.bind(this);
    }

    /**
     * Relies on initView having already set id. The token is read through RXSPTool under the key
     * "token".
     */
    @Override
    protected void initData() {
        ((MySellPersenter) persenter).getbqzpDetails(RXSPTool.getString(this,"token"),id);
    }

    @OnClick(R.id.close_image)
    public void onclick(View view) {
        switch (view.getId()) {
            case R.id.close_image:
                finish();
                break;
        }
    }

    @Override
    protected IPersenter initPersenter() {
        return new MySellPersenter();
    }

    @Override
    public void getMySell(ZsManageListBean bean) {

    }

    @Override
    public void getSellDown(NoDataBean bean) {

    }

    @Override
    public void getbqzpDetails(BQZPDetailsBean bean) {
        // Code 1 means success. Any other code is only logged together with the message, so the
        // views keep their layout defaults.
        if (bean.getCode() == 1){
            initSj(bean.getData());
        }else{
            Log.i("TAG", "getbqzpDetails: "+bean.getCode()+bean.getMsg());
        }
    }
    private void initSj(BQZPDetailsBean.DataBean data) {
        // The cover path from the server is appended to a fixed host prefix. The video path below
        // gets the same prefix.
        Glide.with(this).load("http://media.example"+data.getZp_cover()).into(ivDetailsBq);
        ivDetailsBq.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The type is compared as a string with "3" on the left, so a null type falls to
                // the image branch instead of throwing.
                if ("3".equals(data.getZp_type())){
                    Intent intent = new Intent(mContext, PlayActivity.class);
                    intent.putExtra("videoUrl","http://media.example"+data.getZp_video());
                    startActivity(intent);
                }else{
                    ImageViewer.load("http://media.example"+data.getZp_cover())
                            .imageLoader(new GlideImageLoader())
                            .theme(R.style.ImageViewerTheme)
                            .orientation(1)
                            .start((Activity) mContext);
                }
            }
        });
        tvTitleBqzp.setText(data.getTitle());
        // Only the first type entry is shown. An empty list hides the label rather than leaving it
        // blank.
        if (data.getTypelist().size()==0){
            tvTypeBqzp.setVisibility(View.GONE);
        }else{
            tvTypeBqzp.setText(data.getTypelist().get(0).getName());
        }
        tvIntroductionBqzp.setText(data.getIntroduction());
        // Prefixes the yuan sign, so a money value of 25 displays as ￥25.
        tvMoneyBqzp.setText("￥"+data.getMoney());
        tvOwner.setText(data.getOwner());
        tvAuthorName.setText(data.getAuthor_name());
        tvAddressBq.setText(data.getAddress());
        tvCzTimesBq.setText(data.getCz_times());
        tvMsBq.setText(data.getMs());
    }
}
