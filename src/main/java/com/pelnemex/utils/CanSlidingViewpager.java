package com.pelnemex.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

/**A pager that does not follow swipes: only setCurrentItem (the bottom navigation) changes the page*/
public class CanSlidingViewpager extends ViewPager {
    public CanSlidingViewpager(Context context) {
        super(context);
    }

    public CanSlidingViewpager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return false;
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return false;
    }
}
