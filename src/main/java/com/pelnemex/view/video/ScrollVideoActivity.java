/*
 * Shows a vertical pager of short videos fetched from the server, with one shared play view that
 * is moved into whichever page is selected. initView builds the adapter and takes its play view.
 * initData asks the presenter for the video list using the intent's category, start position and
 * keywords, and subvideoReturn fills the list and starts playback at the requested position. Page
 * changes and the like, comment and avatar taps come back through listeners set on the adapter,
 * and a like reply updates the wrap recorded on the last like tap. Resume, pause and destroy are
 * forwarded to the shared play view and adapter.
 */
package com.pelnemex.view.video;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.widget.PopupWindow;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.github.lzyzsd.jsbridge.BridgeWebView;
import com.github.lzyzsd.jsbridge.DefaultHandler;
import com.tamsiree.rxkit.RXSPTool;
import com.pelnemex.R;
import com.pelnemex.base.BaseActivity;
import com.pelnemex.interfaces.IPersenter;
import com.pelnemex.interfaces.video.ScrollVideoConstract;
import com.pelnemex.model.bean.LikeEntity;
import com.pelnemex.model.bean.MineBean;
import com.pelnemex.model.bean.ResultEntity;
import com.pelnemex.model.bean.SubVideoBean;
import com.pelnemex.persenter.video.ScrollPersenter;
import com.pelnemex.utils.ActManager;
import com.pelnemex.view.mine.OtherHomeActivity;
import com.pelnemex.view.personal.Personal_Activity;
import com.pelnemex.view.video.wrap.ScrollVideoPlayAdapter;
import com.pelnemex.view.video.wrap.ScrollVideoPlayView;
import com.pelnemex.view.video.wrap.ScrollVideoPlayWrap;
import com.pelnemex.widget.LoadingBar;
import com.pelnemex.widget.VerticalViewPager;

import java.util.ArrayList;
import java.util.List;

//竖向小视频播放界面
public class ScrollVideoActivity extends BaseActivity implements ScrollVideoConstract.View {


    /**
     * Current user's id, read from preferences in initView and later placed into the comment page
     * address.
     */
    private int uid;
    /**
     * Keeps one page on each side of the current one attached, so playVideo can find the selected
     * page among the pager's children.
     */
    private final int OffscreenPage = 1;
    /**
     * Single player owned by the adapter; playVideo detaches it from its old page and adds it to
     * the selected one. It is set to null in onDestroy, so later resume or pause calls skip it.
     */
    private ScrollVideoPlayView mPlayView; //视频播放
    /**
     * Index of the page that is playing; it starts from the intent's "mPosition" extra and lets
     * onPageSelected ignore a reselection of the same page.
     */
    private int mPosition = 0;
    @BindView(R.id.viewPager)
    VerticalViewPager mViewPager; //view pager
    @BindView(R.id.loading)
    LoadingBar mLoading;
    private ScrollVideoPlayAdapter mAdapter; //列表适配器
    /**
     * Request page number; it stays 1 here, so each successful reply clears the list before
     * refilling it.
     */
    private int page = 1;
    private List<SubVideoBean.DataBeanX.DataBean> videoList = new ArrayList<>();
    /**
     * True until the first successful list reply, which is the only reply that positions the pager
     * and starts playback.
     */
    private boolean isFirst = true;

    @Override
    protected IPersenter initPersenter() {
        return new ScrollPersenter();
    }

    @Override
    public void getUserData(MineBean mineBean) {

    }

    @Override
    protected void initView() {
        uid = RXSPTool.getInt(this, "user_id");
        mViewPager.setOffscreenPageLimit(OffscreenPage);
        mAdapter = new ScrollVideoPlayAdapter(mContext);
        mViewPager.setAdapter(mAdapter);
        // The play view is taken from the adapter so the lifecycle methods below can drive the
        // same instance the pages show.
        mPlayView = mAdapter.getVideoPlayView();
        mAdapter.setOnPlayVideoListener(playVideoListener);
        mAdapter.setActionListener(actionListener);
        mAdapter.setViewPager(mViewPager);
        allListener();
    }

    @Override
    protected void initData() {
        // Missing extras fall back to category 0 and position 0; keywords may be null and are
        // passed on as is.
        int cate_id = getIntent().getIntExtra("cate_id", 0);
        mPosition = getIntent().getIntExtra("mPosition", 0);
        String keywords = getIntent().getStringExtra("keywords");
        Log.i("TAG", "initData: " + cate_id);
        ((ScrollPersenter) persenter).getsubVideoData(RXSPTool.getString(mContext, "token"), cate_id + "", keywords, page);
    }

    private void allListener() {
        mViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Only a change of page restarts playback; for example, setCurrentItem(2) while
                // mPosition is already 2 does nothing here.
                if (mPosition != position) {
                    playVideo(position);
                    mPosition = position;
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    private void playVideo(int position) {
        // Only pages the pager has already created are searched, so a position with no attached
        // page starts nothing.
        final int count = mViewPager.getChildCount();
        Log.d("GPB", "startPlay: count=" + count);
        for (int i = 0; i < count; i++) {
            View itemView = mViewPager.getChildAt(i);
            // Each page view carries its holder as its tag, and holder.mPosition records which
            // list index that page shows.
            ScrollVideoPlayAdapter.ViewHolder holder = (ScrollVideoPlayAdapter.ViewHolder) itemView.getTag();
            if (holder.mPosition == position) {
                //如果滑出一个item，item中继续有一个item会跟着滑动，造成一个界面中会有两个播放画面。所以如果当前postion对应的holder，界面上只会显示一个
                ScrollVideoPlayWrap wrap = holder.mCurWrap;
                //停掉原有播放
                wrap.removePlayView();
                //将播放控件添加到当前View中
                wrap.addPlayView(mPlayView);
                Log.d("ContentValues", "aStartPlay" + position);
                // The adapter is told which position now holds the player.
                mAdapter.setListener(position);
            }
        }
    }

    //播放小视频
    private ScrollVideoPlayAdapter.OnPlayVideoListener playVideoListener = new ScrollVideoPlayAdapter.OnPlayVideoListener() {
        @Override
        public void onPlayVideo(SubVideoBean.DataBeanX.DataBean mData) {

        }

        @Override
        public void getVideoProductData(int position) {

        }

        @Override
        public void getVideoInfoData(int position) {

        }
    };

    private ScrollVideoPlayWrap.ActionListener actionListener = new ScrollVideoPlayWrap.ActionListener() {
        @Override
        public void onZanClick(ScrollVideoPlayWrap playWrap, SubVideoBean.DataBeanX.DataBean mData) {
            // Remembered so the reply, which arrives later in getvideoLike, can update the like
            // state of this page.
            mPlayWrap = playWrap;
            ((ScrollPersenter) persenter).getvideoLike(RXSPTool.getString(mContext, "token"), mData.getId() + "");

        }

        @Override
        public void onCommentClick(ScrollVideoPlayWrap playWrap, SubVideoBean.DataBeanX.DataBean mData) {
            // Opens the comment popup for this video's id as a string.
            initComment(mData.getId() + "");
        }

        @Override
        public void onShareClick() {

        }

        @Override
        public void onAvatarClick(ScrollVideoPlayWrap playWrap, int uid, String nikename) {
            // Equal ids open the user's own profile screen; otherwise the other user's home opens
            // with their id as a string and their nickname.
            if (uid == RXSPTool.getInt(mContext, "user_id")) { //为自己
                ActManager.startActivity((Activity) mContext, Personal_Activity.class, false);
            } else { //其他用户
                Intent intent = new Intent(mContext, OtherHomeActivity.class);
                intent.putExtra("other_id", uid + "");
                intent.putExtra("nikename", nikename);
                startActivity(intent);
            }

        }

        @Override
        public void onFollowClick() {

        }
    };

    private ScrollVideoPlayWrap mPlayWrap;

    @Override
    public void subvideoReturn(SubVideoBean subVideoBean) {
        // Code 1 means success; any other code is only logged.
        if (subVideoBean.getCode() == 1) { //成功
            SubVideoBean.DataBeanX data = subVideoBean.getData();
            Log.i("ContentValues", "subvideoReturn: " + data.getData().size());
            // Page 1 replaces the list instead of appending to it.
            if (page == 1) {
                videoList.clear();
            }
            videoList.addAll(data.getData());
            // The whole list is handed to the adapter again on every reply.
            mAdapter.setVideoList(videoList);
            if (isFirst) {
                // A position at or beyond the list size falls back to the first item.
                if (mPosition >= videoList.size()) {
                    mPosition = 0;
                }
                // When this matches mPosition, onPageSelected skips playback, so the video is
                // played once the pager has made its page (at the latest, on its first layout).
                mAdapter.startWhenShown(mPosition, () -> playVideo(mPosition));
                mViewPager.setCurrentItem(mPosition);
                isFirst = false;
            }
            Log.e("TAG", "小视频列表请求成功");
        } else {//失败
            Log.e("TAG", "小视频列表请求失败");
        }
    }

    @Override
    public void getvideoLike(ResultEntity<LikeEntity> mData) {
        if (mData.code == 1) {
            boolean status = false;
            // is_like 1 shows the video as liked; any other value shows it as not liked.
            if (mData.data.is_like == 1) { //点赞成功
                status = true;
            } else {//取消点赞
                status = false;
            }
            mPlayWrap.setLikes(status);
        } else {
            // On a failed like request the server's message is shown to the user.
            toast(mData.msg);
        }
    }

    private void initComment(String vid) {
        //弹出视频评论的界面
        View popView = LayoutInflater.from(this).inflate(R.layout.small_video_popup_item, null);
        PopupWindow popupWindow = new PopupWindow(popView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // A background drawable plus focus lets a touch outside the popup or the back key dismiss
        // it.
        popupWindow.setBackgroundDrawable(new ColorDrawable());
        popupWindow.setFocusable(true);
        popupWindow.setAnimationStyle(R.style.anim_bottonbar);
        // Shown at the bottom of the activity's whole window, sliding in with the bottom bar
        // animation.
        popupWindow.showAtLocation(getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
        BridgeWebView webview = popView.findViewById(R.id.video_comment_webview);
        //设置Web视图
        webview.getSettings().setJavaScriptEnabled(true);
        webview.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        webview.getSettings().setDefaultTextEncodingName("utf-8");// 设置编码格式
        webview.getSettings().setRenderPriority(WebSettings.RenderPriority.HIGH);//提高渲染的优先级
        webview.getSettings().setSupportZoom(true);                  //支持缩放
        webview.getSettings().setBuiltInZoomControls(false);       //不使用内置的缩放控件
        webview.getSettings().setDisplayZoomControls(false);         //不显示缩放按钮
        webview.getSettings().setLoadsImagesAutomatically(true);     //加载图片
        webview.getSettings().setUseWideViewPort(true);
        webview.getSettings().setLoadWithOverviewMode(true);
        webview.setDefaultHandler(new DefaultHandler());
        webview.setDefaultHandler(new DefaultHandler());
        webview.setWebChromeClient(new WebChromeClient() {
            // <input type=file> 的文件选择，不做处理
            public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType, String capture) {
                openFileChooser(uploadMsg);
            }

            public void openFileChooser(ValueCallback<Uri> uploadMsg, String AcceptType) {
                openFileChooser(uploadMsg);
            }

            public void openFileChooser(ValueCallback<Uri> uploadMsg) {
            }
        });
        // Comment list address built from the video id and the current user's id.
        String result = "https://video.example/index/video/commentList/video_id/" + vid + "/uid/" + uid;
        webview.loadUrl(result);
        Log.i("TAG", "initView: 视频" + result);
    }

    @Override
    public void onResume() {
        super.onResume();
        Log.d("ContentValues", "NewMyHomeVideoFragmentOnResume");
        // mPlayView is null after onDestroy, so these calls are guarded.
        if (mPlayView != null) {
            mPlayView.onResume();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (mPlayView != null) {
            mPlayView.onPause();
        }
    }


    @Override
    public void onDestroy() {
        // The loading bar is stopped before the views are torn down.
        if (mLoading != null) {
            mLoading.endLoading();
        }
        // The shared player is destroyed first and nulled so no later callback reaches it.
        if (mPlayView != null) {
            mPlayView.destroy();
            mPlayView = null;
        }
        // 释放所有
        if (mAdapter != null) {
            // The adapter releases whatever its pages still hold.
            mAdapter.release();
        }
        // The parent's teardown runs last, after the player and adapter are released.
        super.onDestroy();
    }


    @Override
    protected int getLayout() {
        return R.layout.activity_scroll_video;
    }


}
