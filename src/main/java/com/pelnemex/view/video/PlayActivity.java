/*
 * Plays one video, either from a URL handed in by the caller or from details fetched through the
 * presenter by video id. In the fetched case, getVideoDetails fills in the author, title, cover
 * and like state. It then wires the like button to a presenter call whose answer arrives in
 * dianvideoReturn, and the comment button to a popup web page. The shared dataBean links these
 * steps. onPause and onResume pair up through isPlayResume, so the resume helper runs only after a
 * pause.
 */
package com.pelnemex.view.video;

import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;

import cn.jzvd.JzvdStd;

import com.bumptech.glide.Glide;
import com.github.lzyzsd.jsbridge.BridgeWebView;
import com.github.lzyzsd.jsbridge.DefaultHandler;
import com.lljjcoder.citylist.Toast.ToastUtils;
import com.tamsiree.rxkit.RXSPTool;
import com.pelnemex.R;
import com.pelnemex.base.BaseActivity;
import com.pelnemex.interfaces.IPersenter;
import com.pelnemex.interfaces.video.SmallVideoConstract;
import com.pelnemex.model.bean.LikeEntity;
import com.pelnemex.model.bean.ResultEntity;
import com.pelnemex.model.bean.SmallVideoBean;
import com.pelnemex.model.bean.VideoDetailsBean;
import com.pelnemex.persenter.video.SmallVideoPersenter;
import com.pelnemex.utils.MyJzvdStd;
import com.pelnemex.widget.TwoButtonDialog;

public class PlayActivity extends BaseActivity implements SmallVideoConstract.View {

    /**
     * Set by onPause and cleared by onResume. The first onResume after creation therefore skips
     * the resume helper; only a return from a pause calls it.
     */
    private boolean isPlayResume;
    private String videoUrl;
    /**
     * Filled by getVideoDetails. The like and comment click handlers and dianvideoReturn all read
     * it, so they depend on the details having arrived first.
     */
    private VideoDetailsBean.DataBean dataBean;
    @BindView(R.id.small_dz_iv)
    ImageView smallDzIv;
    @BindView(R.id.small_like_num_tv)
    TextView smallLikeNumTv;
    @BindView(R.id.small_pl_iv)
    ImageView smallPlIv;
    @BindView(R.id.small_fx_iv)
    ImageView smallFxIv;
    @BindView(R.id.video_dsp_user_iv)
    ImageView videoDspUserIv;
    @BindView(R.id.video_dsp_user_tv)
    TextView videoDspUserTv;
    @BindView(R.id.video_dsp_text)
    TextView videoDspText;
    @BindView(R.id.video_view)
    MyJzvdStd videoView;
    @BindView(R.id.videoInfo)
    LinearLayout videoInfo;
    @BindView(R.id.videoOperation)
    LinearLayout videoOperation;
    @BindView(R.id.juBao)
    TextView juBao;
    /**
     * Both are read from shared preferences in initView. The token goes with every presenter
     * request, and uid becomes part of the comment page address.
     */
    private String token;
    private int uid;

    @Override
    protected int getLayout() {
        return R.layout.item_layout_smallvideo;
    }

    @Override
    protected void initView() {
        uid = RXSPTool.getInt(this, "user_id");
        token = RXSPTool.getString(this, "token");
        // A non-empty videoUrl selects the direct-play path in initData; without it the activity
        // loads the video by id.
        videoUrl = getIntent().getStringExtra("videoUrl");
        juBao.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The right button only shows a toast, and the left one has an empty handler.
                new TwoButtonDialog(mContext, "取消", "确定", "确定要举报它？","", new TwoButtonDialog.onClick() {
                    @Override
                    public void onRight() {
                        ToastUtils.showShortToast(mContext, "举报成功，等待处理");
                    }

                    @Override
                    public void onLeft() {

                    }
                }).show();
            }
        });
    }

    @Override
    protected void initData() {
        if (TextUtils.isEmpty(videoUrl)) {
            // A missing extra yields -1, which is still sent to the details request as the string
            // "-1". The result comes back through getVideoDetails.
            int video_id = getIntent().getIntExtra("video_id", -1);
            ((SmallVideoPersenter) persenter).getVideoDetails(token, video_id + "");

        } else {
            // Direct-play mode has no author, title or like data, so both overlay panels are
            // hidden and playback starts at once.
            videoInfo.setVisibility(View.GONE);
            videoOperation.setVisibility(View.GONE);
            videoView.setUp(videoUrl, "", 0);
            videoView.startVideo();
        }

    }

    @Override
    protected IPersenter initPersenter() {
        return new SmallVideoPersenter();
    }

    @Override
    public void smallvideoReturn(SmallVideoBean bean) {

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Example: a pause sets the flag to true, and the next resume calls goOnPlayOnResume and
        // resets it. A second resume without a pause in between does nothing.
        if (isPlayResume) {
            MyJzvdStd.goOnPlayOnResume();
            isPlayResume = false;
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        MyJzvdStd.goOnPlayOnPause();
        isPlayResume = true;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the player library's videos when the screen is destroyed, so nothing keeps
        // playing after it closes.
        JzvdStd.releaseAllVideos();
    }

    @Override
    public void getVideoDetails(VideoDetailsBean bean) {
        dataBean = bean.getData();

        videoDspUserTv.setText(dataBean.getUser().getNickname());
        videoDspText.setText(dataBean.getTitle());

        String videoPlayUrl = dataBean.getVideo();

        videoView.setUp(videoPlayUrl, "", 0);
        MyJzvdStd.setVideoImageDisplayType(2);
        // The cover image is loaded into the player's thumbnail view and center-cropped to fill
        // it.
        videoView.thumbImageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        Glide.with(videoView.getContext())
                .load(dataBean.getCover())
                .into(videoView.thumbImageView);

        videoView.startVideo();

        // The server marks a liked video with is_zan == 1, and the icon's selected state mirrors
        // that flag.
        if (dataBean.getIs_zan() == 1) {
            smallDzIv.setSelected(true);
        } else {
            smallDzIv.setSelected(false);
        }
        // Converted to a string so setText treats it as text rather than as a resource id.
        smallLikeNumTv.setText(dataBean.getLike_num() + "");
        // Each tap sends a like request with the video id. The icon and count change only later,
        // in dianvideoReturn, following the is_like value the server returns.
        smallDzIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((SmallVideoPersenter) persenter).getDianVideoData(token,dataBean.getId()+"");
            }
        });
        smallPlIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                initComment(dataBean.getId() + "");
            }
        });
    }

    @Override
    public void dianvideoReturn(ResultEntity<LikeEntity> bean) {
        // Code 1 means success, and the local count is moved by one instead of being reloaded.
        // Example: like_num 5 with is_like 1 gives 6, and a later is_like 0 brings it back to 5.
        if(bean.code==1){
            if(bean.data.is_like==1){
                smallDzIv.setSelected(true);
               int like_num= dataBean.getLike_num()+1;
               dataBean.setLike_num(like_num);
                Log.i("tag", "dianvideoReturn: "+ dataBean.getLike_num());
               smallLikeNumTv.setText(like_num+"");

            }else{
                smallDzIv.setSelected(false);
                int like_num= dataBean.getLike_num()-1;
                dataBean.setLike_num(like_num);
                smallLikeNumTv.setText(like_num+"");
            }

        }else{
            toast("点赞失败");
        }
    }

    /**
     * Builds a new popup on each call: full width, as tall as its content, and anchored to the
     * bottom of the window. It holds a web view showing the comments for videoId.
     */
    private void initComment(String videoId) {
        View popupView = LayoutInflater.from(this).inflate(R.layout.small_video_popup_item, null);
        PopupWindow popupWindow = new PopupWindow(popupView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // With a background drawable set and focus enabled, a touch outside the popup or the back
        // key dismisses it.
        popupWindow.setBackgroundDrawable(new ColorDrawable());
        popupWindow.setFocusable(true);
        popupWindow.setAnimationStyle(R.style.anim_bottonbar);
        popupWindow.showAtLocation(getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
        BridgeWebView webView;
        webView = popupView.findViewById(R.id.video_comment_webview);
        webView.getSettings().setJavaScriptEnabled(true);
        //启用支持javascript
        webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        webView.getSettings().setDefaultTextEncodingName("utf-8");
        webView.getSettings().setRenderPriority(WebSettings.RenderPriority.HIGH);       //提高渲染的优先级
        webView.getSettings().setSupportZoom(true);
        webView.getSettings().setBuiltInZoomControls(false);                             //关闭内置缩放按钮
        webView.getSettings().setDisplayZoomControls(false);

        webView.getSettings().setLoadsImagesAutomatically(true);
        webView.getSettings().setUseWideViewPort(true);
        webView.getSettings().setLoadWithOverviewMode(true);                           //缩放至屏幕的大小

        webView.setDefaultHandler(new DefaultHandler());

        webView.setDefaultHandler(new DefaultHandler());

        // The two- and three-argument openFileChooser overloads both forward to the one-argument
        // version, whose body is empty.
        webView.setWebChromeClient(new WebChromeClient() {
            public void openFileChooser(ValueCallback<Uri> uploadMsg) {
            }

            public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType) {
                openFileChooser(uploadMsg);
            }

            public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType, String capture) {
                openFileChooser(uploadMsg);
            }
        });

        // The comment page address carries both videoId and the stored uid as path segments.
        webView.loadUrl("http://video.example/index/video/commentList/video_id/" + videoId + "/uid/" + uid);
        Log.i("TAG", "initView: 视频" + "http://video.example/index/video/commentList/video_id/" + videoId + "/uid/" + uid);
    }

}
