/*
 * Shows one video with its author, title and follow button above a WebView comment page. initView
 * sets up the WebView and loads comments for the videoId from the intent. initData and every
 * onResume ask SubVideoPersenter for the details, which getVideoDetails puts into the player,
 * images and labels. The follow button sends uid and the intent's toid, and getvideoGuanzhu
 * switches the label from the reply. The shared Jzvd player is released on pause and destroy, and
 * it gets the first chance at back presses.
 */
package com.pelnemex.view.video;

import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.jzvd.Jzvd;
import cn.jzvd.JzvdStd;

import com.bumptech.glide.Glide;
import com.github.lzyzsd.jsbridge.BridgeWebView;
import com.github.lzyzsd.jsbridge.DefaultHandler;
import com.tamsiree.rxkit.RXSPTool;
import com.pelnemex.R;
import com.pelnemex.base.BaseActivity;
import com.pelnemex.interfaces.IPersenter;
import com.pelnemex.interfaces.video.SubVideoConstract;
import com.pelnemex.model.bean.FollowEntity;
import com.pelnemex.model.bean.LikeEntity;
import com.pelnemex.model.bean.RenZhengBean;
import com.pelnemex.model.bean.RestultBean;
import com.pelnemex.model.bean.ResultEntity;
import com.pelnemex.model.bean.SearchBean;
import com.pelnemex.model.bean.SubVideoBean;
import com.pelnemex.model.bean.UpVideoBean;
import com.pelnemex.model.bean.VideoDetailsBean;
import com.pelnemex.persenter.video.SubVideoPersenter;

public class VideoParticularsActivity extends BaseActivity implements SubVideoConstract.View {

    private static final String TAG = "VideoParticularsActivit";


    @BindView(R.id.subvideo)
    JzvdStd jzSubvideo;
    @BindView(R.id.iv_head)
    ImageView ivHead;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.video_webview)
    BridgeWebView mWebView;
    @BindView(R.id.tv_guanzhu)
    TextView tvGuanzhu;
    private boolean blockLoadingNetworkImage = false;

    //上传内容引用
    ValueCallback<Uri> mUploadMessage;

    private String uid;
    private String videoId;
    private String token;

    @Override
    protected int getLayout() {
        return R.layout.activity_video_particulars;
    }

    @Override
    protected void initView() {
        // The stored user id is turned into a string, so one value serves both the comment URL and
        // the follow request.
        uid = RXSPTool.getInt(this, "user_id") + "";
        mWebView.getSettings().setJavaScriptEnabled(true);
        //设置js可以直接打开窗口，如window.open()
        mWebView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        //设置编码
        mWebView.getSettings().setDefaultTextEncodingName("utf-8");
        //设置webview渲染等级
        mWebView.getSettings().setRenderPriority(WebSettings.RenderPriority.HIGH);
        // 支持缩放，默认为true。
        mWebView.getSettings().setSupportZoom(true);
        // 设置内置的缩放控件。
        mWebView.getSettings().setBuiltInZoomControls(false);
        // 隐藏原生的缩放控件
        mWebView.getSettings().setDisplayZoomControls(false);
        // 支持自动加载图片
        mWebView.getSettings().setLoadsImagesAutomatically(true);
        //设置此属性，可任意比例缩放
        mWebView.getSettings().setUseWideViewPort(true);
        //自适应屏幕
        mWebView.getSettings().setLoadWithOverviewMode(true);
        blockLoadingNetworkImage = true;

        mWebView.setDefaultHandler(new DefaultHandler());

        // All three chooser overloads lead to the single-argument form, which only keeps the
        // callback in mUploadMessage.
        mWebView.setWebChromeClient(new WebChromeClient() {
            public void openFileChooser(ValueCallback<Uri> valueCallback, String acceptType, String capture) {
                openFileChooser(valueCallback);
            }

            public void openFileChooser(ValueCallback<Uri> valueCallback, String acceptType) {
                openFileChooser(valueCallback);
            }

            public void openFileChooser(ValueCallback<Uri> valueCallback) {
                mUploadMessage = valueCallback;
            }
        });
        videoId = getIntent().getStringExtra("videoId");

        // The comment page URL joins videoId and uid; with videoId "42" and uid "7" the path ends
        // in /video_id/42/uid/7.
        mWebView.loadUrl("http://video-host.example/index/video/commentList/video_id/" + videoId + "/uid/" + uid);
        Log.i(TAG, "initView: " + "http://video-host.example/index/video/commentList/video_id/" + videoId + "/uid/" + uid);
    }

    @Override
    protected void initData() {
        // onResume reuses token and videoId, so it relies on these fields having been set here
        // before it runs.
        token = RXSPTool.getString(this, "token");
        videoId = getIntent().getStringExtra("videoId");
        ((SubVideoPersenter) persenter).getVideoDetails(token, videoId);
    }

    @Override
    protected void onResume() {
        // The details are fetched again on each resume, so the follow label and player match the
        // server whenever the screen returns.
        super.onResume();
        ((SubVideoPersenter) persenter).getVideoDetails(token, videoId);
    }

    @Override
    protected IPersenter initPersenter() {
        return new SubVideoPersenter();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    public void subvideoReturn(SubVideoBean subVideoBean) {

    }

    @Override
    public void getIsRenzheng(RenZhengBean renZhengBean) {

    }

    @OnClick({R.id.iv_finish, R.id.tv_guanzhu})
    public void onclick(View v) {
        switch (v.getId()) {
            case R.id.iv_finish:
                finish();
                break;
            case R.id.tv_guanzhu:
                // The followed user's id is read from the launching intent at click time, while
                // the follower is the stored uid.
                String toid = getIntent().getStringExtra("toid");
                ((SubVideoPersenter) persenter).getvideoGuanzhu(uid, toid);
                break;
        }
    }

    @Override
    public void videosearchReturn(SearchBean searchBean) {

    }

    @Override
    public void getvideoCollect(RestultBean restultBean) {

    }

    @Override
    public void getvideoUnCollect(RestultBean restultBean) {

    }

    @Override
    public void videosearchHotReturn(SearchBean searchBean) {

    }

    @Override
    public void getvideoLike(ResultEntity<LikeEntity> likeEntityResultEntity) {

    }

    @Override
    public void getvideoGuanzhu(ResultEntity<FollowEntity> followEntityResultEntity) {
        if (followEntityResultEntity.code == 1) {
            // The label follows the returned is_follow rather than the previous label, so each tap
            // shows whatever state the server reports.
            if (followEntityResultEntity.data.is_follow == 1) {
                toast("关注成功");
                tvGuanzhu.setText("已关注");
            } else {
                toast("取消关注");
                tvGuanzhu.setText("+关注");
            }
        } else {
            toast("关注失败");
        }
    }

    @Override
    public void getUpVide(UpVideoBean upVideoBean) {

    }

    @Override
    public void getVideoDetails(VideoDetailsBean videoDetailsBean) {
        if (videoDetailsBean.getCode() == 1) {
            VideoDetailsBean.DataBean data = videoDetailsBean.getData();
            Log.i(TAG, "getVideoDetails: " + data.getVideo());
            // The player gets the video URL with an empty title, and the cover image is loaded
            // into the player's own thumbnail view.
            jzSubvideo.setUp(data.getVideo(), "");
            Glide.with(jzSubvideo.getContext()).load(data.getCover()).into(jzSubvideo.thumbImageView);
            tvName.setText(data.getUser().getNickname());
            tvTitle.setText(data.getTitle());
            Glide.with(this).load(data.getUser().getAvatar()).circleCrop().into(ivHead);
            // The initial follow label comes from is_fans in the details: 1 shows the followed
            // text, anything else shows the follow prompt.
            if (data.getIs_fans() == 1) {
                tvGuanzhu.setText("已关注");
            } else {
                tvGuanzhu.setText("+关注");
            }
        } else {
            Log.i(TAG, "getVideoDetails: " + videoDetailsBean.getCode() + videoDetailsBean.getMsg());
        }
    }

    @Override
    public void onBackPressed() {
        // When the player consumes the back press, the activity stays open; otherwise normal back
        // handling finishes it.
        if (Jzvd.backPress()) {
            return;
        }
        super.onBackPressed();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Releasing on pause stops playback whenever the screen leaves the foreground, and
        // onResume then loads the details again.
        Jzvd.releaseAllVideos();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        Jzvd.releaseAllVideos();
    }
}
