/*
 * One ValueAnimator runs from 0 to 1 every 800 ms. Each frame stores the fraction and invalidates,
 * and onDraw turns that fraction into a centred bar's width and a falling alpha.
 */
package com.pelnemex.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**Thin loading line that grows from the centre outwards and fades, repeating until endLoading()*/
public class LoadingBar extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);
    private float progress;

    public LoadingBar(Context context) {
        this(context, null);
    }

    public LoadingBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(Color.WHITE);
        animator.setDuration(800);
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.addUpdateListener(animation -> {
            progress = (float) animation.getAnimatedValue();
            invalidate();
        });
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Starts only if the view is visible when attached; nothing else starts it later.
        if (getVisibility() == VISIBLE) {
            animator.start();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // Cancelling on detach stops frame updates to a view that is no longer shown.
        animator.cancel();
        super.onDetachedFromWindow();
    }

    public void endLoading() {
        animator.cancel();
        setVisibility(GONE);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // With width 400 and progress 0.5, half is 100, so the bar spans 100 to 300 at alpha
        // (int)127.5 = 127. At progress 0 it has no width and full alpha.
        float half = getWidth() * progress / 2f;
        paint.setAlpha((int) (255 * (1f - progress)));
        canvas.drawRect(getWidth() / 2f - half, 0, getWidth() / 2f + half, getHeight(), paint);
    }
}
