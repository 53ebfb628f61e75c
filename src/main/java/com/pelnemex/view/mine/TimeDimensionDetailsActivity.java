/*
 * Shows a single time-dimension entry. initView stores the "dimensionId" intent extra in the id
 * field, sets the header text, clips the banner and wires the back button. initData sends that id
 * and the stored "token" value to TimeDimensionPersenter. The presenter's answer comes back
 * through getDimensionInfo, which fills the title, contents and image banner, or shows the server
 * message. Because initData reads id, it depends on initView having run first.
 */
package com.pelnemex.view.mine;

import android.content.Context;
import android.graphics.Outline;
import android.view.View;
import android.view.ViewOutlineProvider;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.tamsiree.rxkit.RXSPTool;
import com.pelnemex.R;
import com.pelnemex.base.BaseActivity;
import com.pelnemex.interfaces.IPersenter;
import com.pelnemex.interfaces.mine.TimeDimensionContract;
import com.pelnemex.model.bean.ImageBean;
import com.pelnemex.model.bean.TimeDimensionInfoBean;
import com.pelnemex.model.bean.TimeDimensionListBean;
import com.pelnemex.persenter.mine.TimeDimensionPersenter;
import com.pelnemex.utils.EmojiUtils;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnBannerListener;
import com.youth.banner.loader.ImageLoader;

public class TimeDimensionDetailsActivity extends BaseActivity implements TimeDimensionContract.View {

    @BindView(R.id.dimension_details_banner_iv)//轮播图
            Banner banner;

    @BindView(R.id.title)//标题
            TextView title;

    @BindView(R.id.contents)//内容
            TextView contents;

    @BindView(R.id.title_layout)
    TextView title_layout;

    @BindView(R.id.back_layout)
    LinearLayout back_layout;

    /**
     * Entry id from the "dimensionId" extra; getStringExtra gives null when the extra is absent,
     * and the value is passed on to the presenter as is.
     */
    private String id;


    @Override
    protected void initView() {

        id = getIntent().getStringExtra("dimensionId");

        title_layout.setText("时间纬度");

        //轮播图按轮廓裁剪
        banner.setOutlineProvider(new ViewOutlineProvider() {
            @Override
            public void getOutline(View view, Outline outline) {
                // A corner radius of 0 makes the outline the banner's plain bounds, so the clip at
                // the next step limits drawing to that rectangle.
                outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(), 0);
            }
        });
        banner.setClipToOutline(true);
        banner.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(int position) {

            }
        });


        back_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

    }

    @Override
    protected void initData() {
        ((TimeDimensionPersenter)persenter).getDimensionInfo(RXSPTool.getString(this, "token"),id);
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_time_dimension_details;
    }

    @Override
    protected IPersenter initPersenter() {
        return new TimeDimensionPersenter();
    }

    @Override
    public void getDimensionList(TimeDimensionListBean bean) {

    }

    @Override
    public void getDimensionAdd(TimeDimensionListBean bean) {

    }

    @Override
    public void getupheadurl(ImageBean bean) {

    }

    @Override
    public void getDimensionInfo(TimeDimensionInfoBean bean) {
        // Code 1 is the success case; any other code leaves the views untouched and only toasts
        // the message.
        if(bean.getCode() == 1){
            // Title and contents pass through EmojiUtils.allDecode before they are shown.
            title.setText(EmojiUtils.allDecode(bean.getData().getTitle()));
            contents.setText(EmojiUtils.allDecode(bean.getData().getContents()));
            // Each picdata entry reaches displayImage as path and is appended to a fixed server
            // base, so an entry "/a.jpg" loads base + "/a.jpg"; start() runs only after the loader
            // is set.
            banner.setImages(bean.getData().getPicdata())
                    .setImageLoader(new ImageLoader() {
                        @Override
                        public void displayImage(Context context, Object path, ImageView imageView) {
                            Glide.with(context)
                                    .load("http://server.example" + path)
                                    .into(imageView);
                        }
                    }).start();
        }else {
            toast(bean.getMsg());
        }
    }
}
