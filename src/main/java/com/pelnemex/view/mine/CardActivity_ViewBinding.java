/*
 * Binds three CardActivity widget fields and sends clicks on four views to target.onClick. The
 * fourth view, iv_finish, has no field. Each clicked view is also kept here so that unbind can
 * remove its listener. The one-argument constructor searches the activity window's decor view.
 */
package com.pelnemex.view.mine;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelnemex.R;

public class CardActivity_ViewBinding implements Unbinder {
    private CardActivity target;

    private View ivZmView;
    private View ivFmView;
    private View cardBtnView;
    private View finishView;  //返回键

    public CardActivity_ViewBinding(CardActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public CardActivity_ViewBinding(final CardActivity target, View source) {
        this.target = target;

        View view;

        // The description string is used in the error thrown if iv_zm is missing from source.
        view = Utils.findRequiredView(source, R.id.iv_zm, "field 'ivZm' and method 'onClick'");
        target.ivZm = Utils.castView(view, R.id.iv_zm, "field 'ivZm'", ImageView.class);
        ivZmView = view;
        // DebouncingOnClickListener drops a second click that arrives before the previous one has
        // been handled, then calls onClick with the clicked view.
        view.setOnClickListener(new DebouncingOnClickListener() { //防止暴力点击  回调控件方法
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });

        view = Utils.findRequiredView(source, R.id.iv_fm, "field 'ivFm' and method 'onClick'");
        target.ivFm = Utils.castView(view, R.id.iv_fm, "field 'ivFm'", ImageView.class);
        ivFmView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });

        view = Utils.findRequiredView(source, R.id.card_btn, "field 'cardBtn' and method 'onClick'");
        target.cardBtn = Utils.castView(view, R.id.card_btn, "field 'cardBtn'", TextView.class);
        cardBtnView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });

        // This id is bound only for its click, with no field on the activity.
        view = Utils.findRequiredView(source, R.id.iv_finish, "method 'onClick'");
        finishView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        CardActivity target = this.target;
        // unbind works once. A second call finds target already null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivZm = null;
        target.ivFm = null;
        target.cardBtn = null;

        // Removing the listeners breaks each view's reference back to the activity through target.
        ivZmView.setOnClickListener(null);
        ivZmView = null;
        ivFmView.setOnClickListener(null);
        ivFmView = null;
        cardBtnView.setOnClickListener(null);
        cardBtnView = null;
        finishView.setOnClickListener(null);
        finishView = null;
    }
}
