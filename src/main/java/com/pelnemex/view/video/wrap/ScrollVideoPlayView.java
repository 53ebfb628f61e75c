/*
 * A FrameLayout that inflates a layout with a video view, a play button and a bottom progress bar,
 * and drives one VOD player that plays a single URL at a time. Callers must let onFinishInflate
 * run first, since it creates the player, views and gesture detector; play() then starts a URL,
 * and the player listener updates progress, restarts on completion, resizes the video view and
 * forwards events to PlayEventListener and ScrollVideoPlayWrap. Three pause flags (lifecycle
 * mPaused, code-driven mPausePlay, tap-driven mClickPausePlay) are checked against each other so
 * one kind of pause is not undone by another. After destroy(), play() starts nothing.
 */
package com.pelnemex.view.video.wrap;

import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.content.Context;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import com.tencent.rtmp.ITXLivePlayListener;
import com.tencent.rtmp.TXVodPlayConfig;
import com.tencent.rtmp.TXVodPlayer;
import com.tencent.rtmp.ui.TXCloudVideoView;
import com.pelnemex.R;
import com.yalantis.ucrop.util.ScreenUtils;

public class ScrollVideoPlayView extends FrameLayout {
    /**
     * Gates only the start of a tap pause; setCanStopPlay also toggles whether root is clickable.
     */
    private boolean canStopPlay = true;
    private TXCloudVideoView mVideoView;
    private TXVodPlayer mPlayer;
    /**
     * Set by the first-frame event and cleared by play() for a new URL; tap pause and tap resume
     * do nothing until it is true.
     */
    private boolean mFirstFrame;
    private boolean mPausePlay;
    private boolean mClickPausePlay;
    private View mPlayBtn;
    private ObjectAnimator mAnimator;
    private PlayEventListener mPlayEventListener;
    private View root;
    private ProgressBar bottom_progress;

    private Context mContext;
    private boolean mPaused;
    private int mScreenWidth;
    /**
     * True after the first aStartPlay, so later starts stop the running stream first and onReplay
     * can restart.
     */
    private boolean mStarted;
    private String mUrl;
    /**
     * Set once in doDestroy and never cleared.
     */
    private boolean mDestoryed;

    private ITXLivePlayListener mPlayListener = new ITXLivePlayListener() {
        @Override
        public void onPlayEvent(int event, Bundle param) {
            switch (event) {
                case 2004://视频播放开始，如果有转菊花什么的这个时候该停了
                    // A start event that arrives after destroy runs doDestroy again instead of
                    // notifying listeners.
                    if (!mDestoryed) {
                        if (mPlayEventListener != null) {
                            mPlayEventListener.onPlay();
                        }
                        if (mPlayWrap != null) {
                            mPlayWrap.onPlay();
                        }
                    } else {
                        doDestroy();
                    }
                    break;
                case 2005://播放进度
                    // Progress and duration both arrive in milliseconds and drive the bottom bar
                    // directly.
                    int progress = param.getInt("EVT_PLAY_PROGRESS_MS");
                    bottom_progress.setProgress(progress);
                            int p = param.getInt("EVT_PLAY_DURATION_MS");
                            bottom_progress.setMax(p);
                            // Before the first completion (playNum 0), v_stay_time is 2 while
                            // progress is under 5000 ms and 0 from then on, e.g. 3200 ms gives 2
                            // and 7000 ms gives 0; after a completion the end event sets 1 and
                            // this branch no longer changes it.
                            if(playNum < 1){
                                if(progress < 5*1000){
                                    v_stay_time = 2;
                                }else {
                                    v_stay_time = 0;
                                }
                            }
                        int cp = param.getInt("EVT_PLAY_PROGRESS", 0);
                        int cacha = param.getInt("EVT_PLAYABLE_DURATION", 0);
                        // Both values default to 0, so missing keys give -4 >= 0, which is false;
                        // with cp 10 and cacha 14 onHCEnd fires, with cacha 13 it does not, and it
                        // repeats on every qualifying progress event.
                        if(cacha-4 >= cp){
                            if(mPlayEventListener!=null){
                                mPlayEventListener.onHCEnd();
                            }
                        }

                    break;
                case 2006://播放结束
                    // Completion restarts the same URL through onReplay before listeners hear of
                    // the end, then counts the play and sets v_stay_time to 1.
                    onReplay();
                    if(mPlayEventListener!=null){
                        mPlayEventListener.onPlayEnd();
                    }
                    playNum++;
                    v_stay_time = 1;
                    Log.d("BOBO", "首页，这个是视频播放完吗？: "+v_stay_time+"--"+playNum);
                    break;
                case 2009://视频尺寸改变
                    int width = param.getInt("EVT_PARAM1", 0);
                    int height = param.getInt("EVT_PARAM2", 0);

                    // Missing or zero dimensions default to 0 and are ignored.
                    if (!mDestoryed && width > 0 && height > 0) {
                        videoSizeChanged(width, height);
                        if (mPlayEventListener != null) {
                            mPlayEventListener.onVideoSizeChanged(width, height);
                        }
                    }
                    break;
                case -2301: //错误
                case -2303: //错误
                    if (mPlayEventListener != null) {
                        mPlayEventListener.onError();
                    }
                    break;
                case 2007://加载，转菊花
                    if (mPlayEventListener != null) {
                        mPlayEventListener.onLoading();
                    }
                    break;
                case 2014://播放中
                    if (mPlayEventListener != null) {
                        mPlayEventListener.onPlay();
                    }
                    break;
                case 2003: //网络接收到首个可渲染的视频数据包
                    Log.d("BOBO", "视频第一帧事件  mDestoryed=  "+mDestoryed);
                    if (!mDestoryed) {
                        mFirstFrame = true;
                        // The player auto-plays, so if onPause or pausePlay happened before the
                        // first frame, the pause is applied here.
                        if (mPaused || mPausePlay) {
                            mPlayer.pause();
                        }
                        if (mPlayWrap != null) {
                            mPlayWrap.hideBg();
                        }
                        if (mPlayEventListener != null) {
                            mPlayEventListener.onFirstFrame();
                        }
                    } else {
                        doDestroy();
                    }
                    break;
            }

        }

        @Override
        public void onNetStatus(Bundle status) {
        }
    };

    public ScrollVideoPlayView(Context context) {
        this(context, null);
    }

    public ScrollVideoPlayView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ScrollVideoPlayView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        // Cached once and used by videoSizeChanged to size landscape video.
        mScreenWidth = ScreenUtils.getScreenWidth(mContext);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // initMyTouch must run before the touch listener below fires, because that listener reads
        // mGestureDetector at touch time.
        View view = LayoutInflater.from(mContext).inflate(R.layout.scroll_video_play_view, this, false);
        addView(view);
        initMyTouch();

        mPlayBtn = view.findViewById(R.id.btn_play);
        root = view.findViewById(R.id.root);
        bottom_progress = view.findViewById(R.id.bottom_progress);

        mVideoView = view.findViewById(R.id.player);
        mVideoView.setRenderMode(0);
        mPlayer = new TXVodPlayer(mContext);

        TXVodPlayConfig config = new TXVodPlayConfig();
        // Playback cache on external storage, capped at 50 items.
        config.setCacheFolderPath(Environment.getExternalStorageDirectory().getPath() + "/.txcache");
        config.setMaxCacheItems(50);
        mPlayer.setConfig(config);

        mPlayer.enableHardwareDecode(true);
        mPlayer.setPlayerView(mVideoView);
        // With auto-play, startPlay begins playback at once; pending pauses are honoured at the
        // first-frame event.
        mPlayer.setAutoPlay(true);
        mPlayer.setPlayListener(mPlayListener);

        // Pop-in for the play button, scale 3 to 1 and alpha 0 to 1 over 120 ms, started only by
        // clickPausePlay.
        mAnimator = ObjectAnimator.ofPropertyValuesHolder(mPlayBtn,
                PropertyValuesHolder.ofFloat("scaleX", 3.0f, 1.0f),
                PropertyValuesHolder.ofFloat("scaleY", 3.0f, 1.0f),
                PropertyValuesHolder.ofFloat("alpha", 0f, 1.0f));
        mAnimator.setDuration(120);
        mAnimator.setInterpolator(new AccelerateInterpolator());

        root.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // The detector's onDown returns true, so root keeps receiving the rest of each
                // gesture.
                return mGestureDetector.onTouchEvent(event);// 这里在View的OnTouch方法处理GestureDetector的手势事件
            }
        });

    }
    public void initMyTouch(){
        // Double taps are consumed with only a log; a confirmed single tap toggles tap pause.
        mGestureDetector = new GestureDetector(mContext, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDoubleTap(MotionEvent e) {
                Log.d("qyh", "双击点赞  ");
                return true;
            }

            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                // Resuming is allowed even when canStopPlay is false; only starting a tap pause is
                // gated.
                if (mClickPausePlay) {
                    clickResumePlay();
                } else {
                    if (canStopPlay)
                        clickPausePlay();
                }
                return true;
            }

            @Override
            public boolean onDown(MotionEvent e) {
                return true;
            }

            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {

                return true;
            }

            @Override
            public void onLongPress(MotionEvent e) {


            }
        });
    }
    boolean isRePlay = false;
    /**
     * Restarts the stored URL only after something has been started; isRePlay marks the restart
     * and play() clears it.
     */
    public void onReplay() {
        if(mStarted&&mPlayer!=null){
            isRePlay = true;
            aStartPlay(mUrl);
        }
    }
    public boolean isCanStopPlay() {
        return canStopPlay;
    }
    public void setPos(int pos) {
        this.pos = pos;
    }
    public void setCanStopPlay(boolean canStopPlay) {
        this.canStopPlay = canStopPlay;
        // root is assigned in onFinishInflate, so this must be called after inflation.
        if (canStopPlay) {
            root.setClickable(true);
        }else {
            root.setClickable(false);
        }

    }

    /**
     * The cast requires the video view's parent to be a RelativeLayout.
     */
    private void videoSizeChanged(int width, int height) {
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) mVideoView.getLayoutParams();
        if (width >= height) {
            // Landscape or square video keeps the screen width and derives height, e.g. 1920x1080
            // on a 1080 px screen gives 1080 / 1.777 = 607 px; portrait fills the parent height.
            params.height = (int) (mScreenWidth / ((float) width / height));
        } else {
            params.height = ViewGroup.LayoutParams.MATCH_PARENT;
        }
        mVideoView.setLayoutParams(params);
        mVideoView.requestLayout();
    }
    public boolean isClear = false;
    onClear onClear;
    public void setOnClear(onClear onClear) {
        this.onClear = onClear;
    }
    public interface onClear{
        void onClear(boolean clear);
    }
    /**
     * Pause flags and the play button are reset before any check, so even an empty or repeated URL
     * clears a previous pause state.
     */
    public void play(String url) {
        isRePlay = false;
        mPausePlay = false;
        mClickPausePlay = false;
        if (mPlayBtn != null) {
            if (mPlayBtn.getVisibility() == VISIBLE) {
                mPlayBtn.setVisibility(INVISIBLE);
            }
        }
        if (!mDestoryed && mPlayer != null) {
            if (TextUtils.isEmpty(url)) {
                return;
            }
            // The same URL is not restarted; only the wrap's background is hidden, and onReadyPlay
            // is not sent.
            if (url.equals(mUrl)) {
                if (mPlayWrap != null) {
                    mPlayWrap.hideBg();
                }
                return;
            }
            mFirstFrame = false;
            aStartPlay(url);
        }

        // Reached after a new start, or when destroyed or without a player, in which case nothing
        // was started but listeners are still told.
        if (mPlayEventListener != null) {
            mPlayEventListener.onReadyPlay();
        }
    }
    public int v_stay_time = 0;
    public int playNum = 0;
    private void aStartPlay(String url) {
        // Stored first so play() can detect repeats and onReplay can restart the same URL.
        mUrl = url;
        if (mStarted) {
            mPlayer.stopPlay(true);
        }
        String playUrl = url;
        mStarted = true;
        Log.d("BOBO", "aStartPlay  url  "+url+"  playUrl  "+playUrl);
        mPlayer.startPlay(playUrl);
    }

    public void destroy() {
        if (!mDestoryed) {
            doDestroy();
        }
    }

    private void doDestroy() {
        // Set before stopping so player events arriving afterwards take their destroyed branches.
        mDestoryed = true;
        //停止视频播放
        if (mPlayer != null) {
            mPlayer.stopPlay(false);
        }
        //释放播放视图
        if (mVideoView != null) {
            mVideoView.onDestroy();
        }
    }

    GestureDetector mGestureDetector;
    private ScrollVideoPlayWrap mPlayWrap;

    public void setPlayWrap(ScrollVideoPlayWrap playWrap) {
        Log.d("BOBO", "传递Wrap-setPlayWrap: "+playWrap.toString());

        mPlayWrap = playWrap;
    }

    public void onResume() {
        Log.d("BOBO", "NewHomeVideoPlayViewOnResume  mPausePlay="+!mPausePlay+"  mClickPausePlay="+!mClickPausePlay+"  mPaused="+mPaused+
                "  mDestoryed="+!mDestoryed+"  mPlayer="+mPlayer+"  isHidden="+!isHidden);
        // Resumes only a pause that onPause made, and not while another pause is active, after
        // destroy, or while hidden.
        if (!mPausePlay && !mClickPausePlay && mPaused && !mDestoryed && mPlayer != null && !isHidden) {
            mPaused = false;
            mPlayer.resume();
        }
    }

    public void onPause() {
        // mPaused records that this lifecycle pause owns the paused state, so onResume knows it
        // may resume.
        if (!mPausePlay && !mClickPausePlay && !mPaused && !mDestoryed && mPlayer != null) {
            mPaused = true;
            mPlayer.pause();
        }
    }

    public interface PlayEventListener {
        void onReadyPlay();

        void onFirstFrame();

        void onPlay();

        void onError();

        void onLoading();

        void onVideoSizeChanged(int width, int height);

        void onHCEnd();

        void onPlayEnd();

        void onProgress(int progress);

    }

    public void setPlayEventListener(PlayEventListener listener) {
        mPlayEventListener = listener;
    }
    public void onHiddenChanged(boolean isHidden) {
        // Only stored; onResume checks it, and nothing here pauses or resumes the player.
        this.isHidden = isHidden;

    }

    private void clickPausePlay() {
        Log.d("BOBO", "clickPausePlay  mFirstFrame=  "+mFirstFrame+"  mPausePlay=  "+mPausePlay+"  mClickPausePlay=  "+mClickPausePlay);
        // A tap pause needs a rendered first frame and no other code or tap pause already active.
        if (mFirstFrame && !mPausePlay && !mClickPausePlay) {
            mClickPausePlay = true;
            if (mPlayBtn != null) {
                if (mPlayBtn.getVisibility() != VISIBLE) {
                    mPlayBtn.setVisibility(VISIBLE);
                    mAnimator.start();
                }
            }
            mPlayer.pause();
        }
    }

    private void clickResumePlay() {

        // Only undoes a tap pause, and not while a code pause is active.
        if (mFirstFrame && !mPausePlay && mClickPausePlay) {
            mClickPausePlay = false;
            if (mPlayBtn != null) {
                if (mPlayBtn.getVisibility() == VISIBLE) {
                    mPlayBtn.setVisibility(INVISIBLE);
                }
            }
            mPlayer.resume();
        }
    }

    public void pausePlay() {
        // Ignored during a tap pause; the first-frame event also honours this flag.
        if (mPlayer != null && !mClickPausePlay && !mPausePlay) {
            mPausePlay = true;
            mPlayer.pause();
        }
    }

    public void resumePlay() {
        if (mPlayer != null && !mClickPausePlay && mPausePlay) {
            mPausePlay = false;
            // Also clears mPaused, so a later onResume won't resume twice and onPause can pause
            // again.
            mPaused = false;
            mPlayer.resume();
        }
    }
    int pos = 0;
    private boolean isHidden = false;
    private int oldProductCId=0;


}
