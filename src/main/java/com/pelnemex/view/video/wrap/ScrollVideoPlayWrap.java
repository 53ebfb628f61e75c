/*
 * Shows one item of a scrolling video feed. After inflation it builds its child layout and wires
 * the action buttons. setVideoData then fills in the author, title, like and comment state, and
 * loads the cover and the round avatar through Glide. A shared ScrollVideoPlayView is moved into
 * its container by addPlayView and taken out by removePlayView, with the cover shown again on
 * removal and on detach. Taps go to the ActionListener, except report, which opens a confirmation
 * dialog. setVideoData must run after onFinishInflate, because it writes to the views found there.
 */
package com.pelnemex.view.video.wrap;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.lljjcoder.citylist.Toast.ToastUtils;
import com.pelnemex.R;
import com.pelnemex.model.bean.SubVideoBean;
import com.pelnemex.utils.StringUtils;
import com.pelnemex.widget.TwoButtonDialog;

public class ScrollVideoPlayWrap extends FrameLayout implements View.OnClickListener{

    private Context mContext;
    private FrameLayout mContainer;
    private ImageView mCoverImg;
    private ScrollVideoPlayView mPlayView;

    private ImageView ivLike,ivComments,ivShare,ivHeadSmarll,ivHead;
    private TextView tvLike,tvComments,tvShare,tvUserName,tvContent,juBao;
    private ActionListener mActionListener;
    private int userId;

    /**
     * Holds the bean last passed to setVideoData. setLikes and setCommentNum write their counts
     * back into it, so the labels and the bean stay in step, and getVideoBean returns this same
     * object.
     */
    private SubVideoBean.DataBeanX.DataBean mVideoBean;

    public ScrollVideoPlayWrap(Context context) {
        this(context,null);
    }

    public ScrollVideoPlayWrap(Context context, AttributeSet attrs) {
        this(context, attrs,0);
    }

    public ScrollVideoPlayWrap(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.mContext = context;
    }

    //加载视图
    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // The layout is inflated with attachToRoot false and then added with addView. This happens
        // in onFinishInflate, so every field view exists before setVideoData or a click handler
        // touches it.
        View view = LayoutInflater.from(mContext).inflate(R.layout.scroll_video_play_wrap,this,false);
        addView(view);
        mContainer = (FrameLayout) view.findViewById(R.id.container);
        mCoverImg = view.findViewById(R.id.coverImg);
        ivLike = view.findViewById(R.id.small_dz_iv);
        ivComments = view.findViewById(R.id.small_pl_iv);
        ivShare = view.findViewById(R.id.small_fx_iv);
        tvLike = view.findViewById(R.id.small_like_num_tv);
        tvComments = view.findViewById(R.id.small_comment_num_tv);
        tvShare = view.findViewById(R.id.small_share_num_tv);
        ivHeadSmarll = view.findViewById(R.id.video_dsp_user_iv);
        ivHead = view.findViewById(R.id.userHead);
        tvUserName = view.findViewById(R.id.video_dsp_user_tv);
        tvContent = view.findViewById(R.id.video_dsp_text);
        juBao = view.findViewById(R.id.juBao);
        ivLike.setOnClickListener(this);
        ivComments.setOnClickListener(this);
        ivShare.setOnClickListener(this);
        ivHead.setOnClickListener(this);
        juBao.setOnClickListener(this);
    }

    //设置视频数据：作者、标题、点赞状态、评论数、封面和头像
    public void setVideoData(SubVideoBean.DataBeanX.DataBean bean) {
        mVideoBean = bean;
        userId = bean.getUser_id();
        tvUserName.setText(bean.getUser().getNickname());
        tvContent.setText(bean.getTitle());
        // The server flag is_zan (1 means liked) is copied into the bean's like state before
        // setLikes reads it. The bean's state then already equals the argument, so setLikes leaves
        // like_num unchanged and only redraws the icon and the count.
        bean.setLike(bean.getIs_zan() == 1);
        setLikes(bean.isLike());
        setCommentData(bean.getComment_num());
        Glide.with(getContext()).load(bean.getCover()).into(mCoverImg);
        Glide.with(getContext()).load(bean.getUser().getAvatar()).apply(RequestOptions.bitmapTransform(new CircleCrop())).into(ivHead);
    }


    //点赞数
    private void setLikeData(int like_num) {
        // A positive count is formatted by StringUtils.getFriendNum. Zero or a negative count
        // shows the plain label instead of a number.
        if (like_num > 0) {
            tvLike.setText(StringUtils.getFriendNum(like_num));
        } else {
            tvLike.setText("喜欢");
        }
    }

    //评论数
    private void setCommentData(int comment_num) {
        if (comment_num > 0) {
            tvComments.setText(StringUtils.getFriendNum(comment_num));
        } else {
            tvComments.setText("评论");
        }
    }

    public void setIsAttend(boolean isAttend) {
    }

    //显示背景
    public void showBg() {
        Log.d("BOBO", "showBg显示背景图  " + mCoverImg.getVisibility());
        if (mCoverImg.getVisibility() != VISIBLE)
            mCoverImg.setVisibility(VISIBLE);
    }

    //隐藏背景
    public void hideBg() {
          Log.d("BOBO", "hideBg隐藏背景图  " + mCoverImg.getVisibility());
        // Hiding uses GONE rather than INVISIBLE, so the cover takes no layout space while the
        // player shows.
        if (mCoverImg.getVisibility() == VISIBLE) {
            mCoverImg.setVisibility(GONE);
        }
    }

    //删除播放器视图
    public void removePlayView() {
        // The removal runs only while a player is held. mPlayView is cleared so a second call
        // skips the removal, but the cover is still shown on every call.
        if (mContainer.getChildCount() > 0&&mPlayView!=null) {
            mContainer.removeView(mPlayView);
            mPlayView=null;
        }
        Log.d("BOBO", "removePlayView" );
        showBg();
        hide();
    }


    //addPlayView方法就是添加视频播放实现类，ScrollVideoPlayView
    public void addPlayView(ScrollVideoPlayView playView) {
        Log.d("BOBO", "添加视频播放addPlayView: " + playView.toString());
        mPlayView = playView;
        vis(playView.isClear);
        // Gives the player a reference back to this wrap.
        playView.setPlayWrap(this);
        //先从原父布局中移除
        ViewParent parent = playView.getParent();
        if (parent != null) {
            ((ViewGroup) parent).removeView(playView);
        }
        mContainer.addView(playView);
    }

    public void play() {


    }

    public void onPlay() {
    }

    public void onProgress(int progress) {
    }

    public void onEnd() {
    }

    public void vis(boolean b) {
    }


    public void hide() {
    }

    public void clear() {
    }


    //删除图片
    public void clearData() {
        if(mCoverImg!=null) {
            mCoverImg.setImageDrawable(null);
        }
    }

    public void setCommentNum(int commentNum) {
        if(mVideoBean!=null) {
            // With no bean set, only the label changes.
            mVideoBean.setComment_num(commentNum);
        }
        setCommentData(commentNum);
    }
    //设置点赞状态
    public void setLikes(boolean isLike) {
        if(mVideoBean!=null) {
            // The stored count moves one step when the state changes: 10 becomes 11 on like and 9 on
            // unlike.
            if (mVideoBean.isLike() != isLike) mVideoBean.setLike_num(isLike?mVideoBean.getLike_num()+1:mVideoBean.getLike_num()-1);
            // The flag is written after the comparison, so a second call with the same state does
            // not step the count again.
            mVideoBean.setLike(isLike);
        }
        //点赞图标和点赞数也要跟着变化
        if (isLike) {
            // The liked and unliked drawables are swapped by loading the resource through Glide.
            Glide.with(mContext).load(R.mipmap.vlog_infor_like).into(ivLike);
        } else {
            Glide.with(mContext).load(R.mipmap.white_heart_icon).into(ivLike);
        }
        Log.d("BOBO", "修改点赞数: "+mVideoBean.getLike_num());
        //tvLike 显示点赞数
        setLikeData(mVideoBean.getLike_num());
    }


    @Override
    public void onClick(View v) {
        // Clicks do nothing until both a listener and a bean are set, so each case below has a
        // bean to read.
        if(mActionListener!=null&&mVideoBean!=null) {
            switch (v.getId()) {
                case R.id.juBao:
                    // The arguments give the left text, right text, title and an empty message.
                    // Confirming only shows a toast, and the listener is not called.
                    new TwoButtonDialog(mContext, "取消", "确定", "确定要举报它？", "", new TwoButtonDialog.onClick() {
                        @Override
                        public void onLeft() {

                        }

                        @Override
                        public void onRight() {
                            ToastUtils.showShortToast(mContext, "举报成功，等待处理");
                        }
                    }).show();
                    break;
                case R.id.small_dz_iv:
                    if(mVideoBean!=null) {
                        mActionListener.onZanClick(this,mVideoBean);
                    }
                    break;
                case R.id.small_pl_iv:
                    mActionListener.onCommentClick(this,mVideoBean);
                    break;
                case R.id.small_fx_iv:
                    mActionListener.onShareClick();
                    break;
                case R.id.userHead://点击头像
                    // The user id and nickname are read from the bean at click time, not from the
                    // userId field.
                    mActionListener.onAvatarClick(this,mVideoBean.getUser_id(), mVideoBean.getUser().getNickname());
                    break;
                default:
                    break;
            }
        }

    }


    //返回视频数据
    public SubVideoBean.DataBeanX.DataBean getVideoBean() {
        return mVideoBean;
    }

    //从窗口分离时显示背景
    @Override
    protected void onDetachedFromWindow() {
        // Shows the cover again, so a wrap that is reattached starts with its cover visible.
        super.onDetachedFromWindow();
        showBg();
    }

    public void release() {
        if(mCoverImg!=null) {
            mCoverImg.setImageDrawable(null);
        }
    }

    private void forwardHtml(String bean) {

    }

    public void setActionListener(ActionListener actionListener) {
        mActionListener = actionListener;
    }

    /**
     * Most callbacks pass this wrap along with the data, so the host can update it, for example
     * through setLikes or setCommentNum.
     */
    public interface ActionListener {
        void onFollowClick();
        void onShareClick();
        void onCommentClick(ScrollVideoPlayWrap wrap,SubVideoBean.DataBeanX.DataBean videoBean);
        void onAvatarClick(ScrollVideoPlayWrap wrap,int userId,String userName);
        void onZanClick(ScrollVideoPlayWrap wrap,SubVideoBean.DataBeanX.DataBean videoBean);
    }
}
