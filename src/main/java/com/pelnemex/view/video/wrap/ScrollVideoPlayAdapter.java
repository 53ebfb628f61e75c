/*
 * Pages are built lazily. instantiateItem inflates a wrap for that position's bean, gives it the
 * shared action listener and tags it with a holder, and destroyItem releases and removes it. The
 * play view is inflated once in the constructor and reached only through getVideoPlayView.
 * setListener starts a position's video on it and reports the bean. release walks the pager's
 * current children through their tags.
 */
package com.pelnemex.view.video.wrap;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import com.pelnemex.R;
import com.pelnemex.model.bean.SubVideoBean;
import com.pelnemex.widget.VerticalViewPager;

import java.util.ArrayList;
import java.util.List;

/**
 * One ScrollVideoPlayWrap page per video, its ViewHolder kept as the page's tag. The single
 * ScrollVideoPlayView is moved into the playing page by the screen (the first page through
 * startWhenShown, once the pager shows it); setListener plays that page.
 */
public class ScrollVideoPlayAdapter extends PagerAdapter {
    private Context mContext;
    private List<SubVideoBean.DataBeanX.DataBean> mList = new ArrayList<>();
    private ScrollVideoPlayView mPlayView;
    private VerticalViewPager mViewPager;
    private ScrollVideoPlayWrap.ActionListener mActionListener;
    private OnPlayVideoListener mOnPlayVideoListener;
    /**
     * -1 means no start is pending; pager positions start at 0, so it never matches.
     */
    private int mStartPosition = -1;
    private Runnable mStart;

    public ScrollVideoPlayAdapter(Context context) {
        mContext = context;
        // Inflated with no parent, so it can later be added to whichever page is playing.
        mPlayView = (ScrollVideoPlayView) LayoutInflater.from(context).inflate(R.layout.view_scroll_video_player, null, false);
    }

    public void setVideoList(List<SubVideoBean.DataBeanX.DataBean> list) {
        // getItemPosition is not overridden, so PagerAdapter's default keeps pages already built
        // as they are; only pages created afterwards read the new list.
        mList = list;
        notifyDataSetChanged();
    }

    public void setViewPager(VerticalViewPager viewPager) {
        mViewPager = viewPager;
    }

    public void setActionListener(ScrollVideoPlayWrap.ActionListener actionListener) {
        mActionListener = actionListener;
    }

    public void setOnPlayVideoListener(OnPlayVideoListener listener) {
        mOnPlayVideoListener = listener;
    }

    public ScrollVideoPlayView getVideoPlayView() {
        return mPlayView;
    }

    public void setListener(int position) {
        SubVideoBean.DataBeanX.DataBean bean = mList.get(position);
        mPlayView.play(bean.getVideo());
        // The listener is optional; playback starts either way.
        if (mOnPlayVideoListener != null) {
            mOnPlayVideoListener.onPlayVideo(bean);
        }
    }

    /** start runs once, when the pager makes the page at position its current page (the page then exists). */
    public void startWhenShown(int position, Runnable start) {
        // A second call before the page shows replaces the pending start.
        mStartPosition = position;
        mStart = start;
    }

    @Override
    public void setPrimaryItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        if (position == mStartPosition) {
            // Cleared before running because the pager calls setPrimaryItem on every layout pass.
            // For example, after startWhenShown(3, r) the first call for position 3 runs r, and
            // later calls do nothing.
            mStartPosition = -1;
            mStart.run();
        }
    }

    public void release() {
        // There is nothing to walk before setViewPager has been called.
        if (mViewPager == null) return;
        for (int i = 0; i < mViewPager.getChildCount(); i++) {
            Object tag = mViewPager.getChildAt(i).getTag();
            // Only pages still attached are found here; pages already destroyed were released in
            // destroyItem.
            if (tag instanceof ViewHolder) {
                ((ViewHolder) tag).mCurWrap.release();
            }
        }
    }

    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        // The container supplies layout params, but attachToRoot is false because addView below
        // attaches the page.
        ScrollVideoPlayWrap wrap = (ScrollVideoPlayWrap) LayoutInflater.from(mContext).inflate(R.layout.item_scroll_video_wrap, container, false);
        wrap.setVideoData(mList.get(position));
        wrap.setActionListener(mActionListener);
        ViewHolder holder = new ViewHolder();
        holder.mCurWrap = wrap;
        holder.mPosition = position;
        // The tag is how release finds each page's wrap.
        wrap.setTag(holder);
        container.addView(wrap);
        return wrap;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        ScrollVideoPlayWrap wrap = (ScrollVideoPlayWrap) object;
        wrap.release();
        container.removeView(wrap);
    }

    public static class ViewHolder {
        public ScrollVideoPlayWrap mCurWrap;
        public int mPosition;
    }

    public interface OnPlayVideoListener {
        void onPlayVideo(SubVideoBean.DataBeanX.DataBean mData);

        void getVideoInfoData(int position);

        void getVideoProductData(int position);
    }
}
