/*
 * Shows a vertical feed of short videos and handles likes, comments and autoplay for it. initData
 * asks SmallVideoPersenter for the list, and smallvideoReturn refills data2 and refreshes
 * SmallAdapter. A like tap stores the item index in mPosition before sending the request, and
 * dianvideoReturn later applies the reply to that index. A comment tap opens a bottom popup whose
 * WebView loads the comment page for that video. AutoPlayScrollListener starts the first fully
 * visible player once scrolling stops, and detach and destroy callbacks release the shared Jzvd
 * player.
 */
package com.pelnemex.view.video;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.jzvd.Jzvd;
import cn.jzvd.JzvdStd;

import com.github.lzyzsd.jsbridge.BridgeWebView;
import com.github.lzyzsd.jsbridge.DefaultHandler;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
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
import com.pelnemex.utils.StatusBarUtil;
import com.pelnemex.view.video.adapter.SmallAdapter;

import java.util.ArrayList;
import java.util.List;

import tv.danmaku.ijk.media.widget.media.IjkVideoView;

public class VideoActivity extends BaseActivity implements SmallVideoConstract.View {

    private static final String TAG = VideoActivity.class.getSimpleName();

    @BindView(R.id.small_recycler_view)
    RecyclerView smallRecyclerView;
    @BindView(R.id.bottom)
    LinearLayout bottom;
    //上传内容引用
    ValueCallback<Uri> mUploadMessage;
    @BindView(R.id.video_small_smart)
    SmartRefreshLayout videoSmallSmart;
    private SmallAdapter smallAdapter;
    private IjkVideoView mVideoView;
    private int uid;
    private String token;
    /**
     * Index into data2 of the item whose like was tapped last. getLike sets it and dianvideoReturn
     * reads it, so a reply is applied to whichever item was tapped most recently.
     */
    private int mPosition;
    /**
     * The list handed to SmallAdapter at construction. It is refilled in place by smallvideoReturn
     * and changed by dianvideoReturn, and each change is followed by notifyDataSetChanged.
     */
    private List<SmallVideoBean.DataBeanX.DataBean> data2 = new ArrayList<>();
    private boolean blockLoadingNetworkImage = false;

    @Override
    protected int getLayout() {
        return R.layout.activity_video;
    }

    @Override
    protected void initView() {
        // The token from shared preferences goes with each like request, and uid is put into the
        // comment page URL.
        token = RXSPTool.getString(this, "token");
        uid = RXSPTool.getInt(this, "user_id");
        // The list position from the launching intent, 0 when absent, is passed on to the adapter.
        int position = getIntent().getIntExtra("position", 0);
        StatusBarUtil.setAndroidNativeLightStatusBar(this, true);
        Log.i("ttttt", "initView: " + position);
        smallAdapter = new SmallAdapter(this, data2,position);
        smallAdapter.setOnclike(new SmallAdapter.Onclike() {
            @Override
            public void getLike(int position, String videoId) {
                // The index must be stored before the request is sent, because the reply callback
                // only gets the like state, not the item.
                mPosition = position;
                Log.i(TAG, "getLike: " + videoId);
                ((SmallVideoPersenter) persenter).getDianVideoData(token, videoId);
            }

            @Override
            public void getPingLun(int postion, String videoId) {
                initComment(videoId);
            }

            @Override
            public void getShare(int position) {
            }
        });
        // No further page is requested here; the footer is closed at once, so the feed never grows
        // past the first response.
        videoSmallSmart.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                refreshLayout.finishLoadMore();
            }
        });
        smallRecyclerView.setLayoutManager(new LinearLayoutManager(VideoActivity.this));
        smallRecyclerView.setAdapter(smallAdapter);

        smallRecyclerView.addOnChildAttachStateChangeListener(new RecyclerView.OnChildAttachStateChangeListener() {
            @Override
            public void onChildViewAttachedToWindow(View view) {
                Log.i(TAG, "onChildViewAttachedToWindow: hahhhahha");
            }

            @Override
            public void onChildViewDetachedFromWindow(View view) {
                // This is null for items without a video view, so the null check keeps non-video
                // rows from matching. The match is by URL, so any detached item holding the URL
                // that is now playing triggers the release.
                Jzvd jz = view.findViewById(R.id.video_view);
                // release the current player when its item is detached outside full screen
                if (jz != null && Jzvd.CURRENT_JZVD != null
                        && jz.jzDataSource.containsTheUrl(Jzvd.CURRENT_JZVD.jzDataSource.getCurrentUrl())
                        && Jzvd.CURRENT_JZVD != null && Jzvd.CURRENT_JZVD.screen != 1) {
                    Jzvd.releaseAllVideos();
                }
            }
        });
        // Autoplay only works with the LinearLayoutManager set above, because the listener reads
        // visible positions only from that manager type.
        smallRecyclerView.addOnScrollListener(new AutoPlayScrollListener(this));
    }

    /**
     * @param videoId 评论
     */
    private void initComment(String videoId) {
        // A new popup and WebView are inflated on each comment tap, with no parent, so nothing
        // from an earlier popup is reused.
        View view = LayoutInflater.from(this).inflate(R.layout.small_video_popup_item, null);
        PopupWindow window = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        //设置一个透明的背景，不然无法实现点击弹窗外关闭弹窗
        window.setBackgroundDrawable(new ColorDrawable());
        // 设置popwindow可以获取焦点
        window.setFocusable(true);
        window.setAnimationStyle(R.style.anim_bottonbar);
        window.showAtLocation(smallRecyclerView, Gravity.BOTTOM, 0, 0);

        //实例化WebView对象
        BridgeWebView mWebView = view.findViewById(R.id.video_comment_webview);
        //设置js可以直接打开窗口，如window.open()
        mWebView.getSettings().setJavaScriptEnabled(true);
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
        mWebView.setDefaultHandler(new DefaultHandler());
        mWebView.setWebChromeClient(new WebChromeClient() {
            // All three chooser overloads funnel into the single-argument form, which only stores
            // the callback in mUploadMessage.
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
        // The comment page URL is built from the tapped video and the stored user; for videoId
        // "42" and uid 7 the path ends in /video_id/42/uid/7.
        mWebView.loadUrl("http://video-host.example/index/video/commentList/video_id/" + videoId + "/uid/" + uid);
        Log.i("TAG", "initView: 视频http://video-host.example/index/video/commentList/video_id/" + videoId + "/uid/"+uid);
    }

    @Override
    protected void initData() {
        // A missing small_id becomes 0 and is sent as the string "0".
        int smallId = getIntent().getIntExtra("small_id", 0);
        ((SmallVideoPersenter) persenter).getSmallVideoData(smallId + "");
    }

    @Override
    protected IPersenter initPersenter() {
        return new SmallVideoPersenter();
    }

    /**
     * 播放视频
     *
     * @param position
     * @param view
     */
    private void playVideo(int position, View view) {
        if (view != null) {
            mVideoView = view.findViewById(R.id.video_view);
            //开始播放
            mVideoView.start();
        }
    }

    private void releaseVideo(View view) {
        if (view != null) {
            IjkVideoView videoView = view.findViewById(R.id.video_view);
            videoView.stopPlayback();
        }
    }

    /**
     * 短视频推荐返回
     *
     * @param smallVideoBean
     */
    @Override
    public void smallvideoReturn(SmallVideoBean smallVideoBean) {
        // Only code 1 counts as success; any other code leaves the current list untouched and only
        // logs.
        if (smallVideoBean.getCode() == 1) {
            smallVideoBean.getData();
            Log.i(TAG, "smallvideoReturn: " + smallVideoBean.getData().getData());
                // Clearing and then adding keeps the same list object the adapter was given, and
                // replaces the whole feed with the response.
                data2.clear();
                data2.addAll(smallVideoBean.getData().getData());
                smallAdapter.notifyDataSetChanged();
                Log.e("TAG", "视频列表请求成功");

        } else {
            Log.e("TAG", "视频列表请求失败");
        }
    }

    /**
     * 视频点赞
     *
     * @param likeEntityResultEntity
     */
    @Override
    public void dianvideoReturn(ResultEntity<LikeEntity> likeEntityResultEntity) {
        // When is_like is 1 the item is marked liked and its count goes up by one, otherwise it is
        // unmarked and goes down by one. For example, like_num 10 becomes 11 or 9.
        if (likeEntityResultEntity.code == 1) {
            if (likeEntityResultEntity.data.is_like == 1) {
                data2.get(mPosition).setIs_zan(1);
                int like_num = data2.get(mPosition).getLike_num() + 1;
                data2.get(mPosition).setLike_num(like_num);
            } else {
                data2.get(mPosition).setIs_zan(0);
                int like_num = data2.get(mPosition).getLike_num() - 1;
                data2.get(mPosition).setLike_num(like_num);
            }
            smallAdapter.notifyDataSetChanged();
        } else {
            toast("点赞失败");
        }
    }

    @Override
    public void getVideoDetails(VideoDetailsBean videoDetailsBean) {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The paused player state is handled first, and then every Jzvd player is released so none
        // keeps playing after the screen is gone.
        JzvdStd.goOnPlayOnPause();
        Jzvd.releaseAllVideos();
    }

    /**
     * A static nested class so it holds no implicit reference to the activity. It caches visible
     * positions while scrolling and acts only when scrolling goes idle.
     */
    private static class AutoPlayScrollListener extends RecyclerView.OnScrollListener {
        private Context context;


        public AutoPlayScrollListener(Context context) {
            this.context = context;
        }

        private int firstVisibleItem = 0;
        private int lastVisibleItem = 0;
        /**
         * Stays 0 until the first onScrolled call, so an idle event before any scroll starts
         * nothing.
         */
        private int visibleCount = 0;

        private enum VideoTagEnum {
            TAG_AUTO_PLAY_VIDEO, TAG_PAUSE_VIDEO
        }


        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);
            // 停止滚动时,播放视频
            if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                autoPlayVideo(recyclerView, VideoTagEnum.TAG_AUTO_PLAY_VIDEO);
            }
        }


        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
            RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
            if (manager instanceof LinearLayoutManager) {
                LinearLayoutManager layoutManager = (LinearLayoutManager) manager;
                firstVisibleItem = layoutManager.findFirstVisibleItemPosition();
                lastVisibleItem = layoutManager.findLastVisibleItemPosition();
                // For example, first 4 and last 6 give a visibleCount of 3.
                visibleCount = lastVisibleItem - firstVisibleItem + 1;
            }
        }


        private void autoPlayVideo(RecyclerView view, VideoTagEnum vte) {
            // i is a child index within the RecyclerView, not an adapter position. With
            // visibleCount 3 the loop checks children 0, 1 and 2.
            for (int i = 0; i < visibleCount; i++) {
                if (view == null || view.getChildAt(i) == null || view.getChildAt(i).findViewById(R.id.video_view) == null) {
                    continue;
                }

                MyJzvdStd jzvdStd = view.getChildAt(i).findViewById(R.id.video_view);

                //判断当前播放的视频是否显示完整
                Rect rect = new Rect();
                jzvdStd.getLocalVisibleRect(rect);
                int videoheight = jzvdStd.getHeight();
                // The local visible rect equals the full view only when nothing is clipped. For a
                // 600 px player, top 0 and bottom 600 pass, while top 120 (cut off above) fails.
                if (rect.top == 0 && rect.bottom == videoheight) {   // 说明视频完全显示了

                    handleVideo(vte, jzvdStd);
                    // Only the first fully visible player is handled, and later children are not
                    // checked.
                    return;
                }
            }
        }


        private void handleVideo(VideoTagEnum vte, MyJzvdStd jzvdStd) {
            switch (vte) {
                case TAG_AUTO_PLAY_VIDEO:
                    // Playback is started only when the player state is not 3, so a second idle
                    // event does not restart the same player.
                    if (jzvdStd.state != 3) {
                        jzvdStd.startVideo();
                    }
                    break;

                case TAG_PAUSE_VIDEO:   //暂停播放
                    // The start button is clicked only when the state is not 5, which relies on
                    // that button toggling playback.
                    if (jzvdStd.state != 5) {
                        jzvdStd.startButton.performClick();
                    }
                    break;
            }
        }
    }

}
