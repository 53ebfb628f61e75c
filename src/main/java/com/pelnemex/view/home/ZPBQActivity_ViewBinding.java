/*
 * Binds ZPBQActivity's views to its fields and routes clicks on back_layout, ll_year and
 * tv_shenqing to its onclick, matching that method's @OnClick ids. The constructor looks up every
 * id under the given root and fails if any is absent or of the wrong type. It keeps the three
 * clicked views so unbind can detach their listeners. unbind may run once and nulls the activity's
 * fields and those references.
 */
package com.pelnemex.view.home;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.kyleduo.switchbutton.SwitchButton;
import com.pelnemex.R;

public class ZPBQActivity_ViewBinding  implements Unbinder {
    private ZPBQActivity target;

    private View backLayoutView;
    private View llYearView;
    private View tvShenqingView;

    /**
     * Searches the decor view, so the activity's content must be set before binding.
     */
    public ZPBQActivity_ViewBinding(ZPBQActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public ZPBQActivity_ViewBinding(final ZPBQActivity target, View source) {
        this.target = target;

        View view;
        // Each clickable view is stored on its field and given a debouncing listener that drops
        // rapid repeat clicks before forwarding to onclick.
        view = Utils.findRequiredView(source, R.id.back_layout, "field 'backLayout' and method 'onclick'");
        target.backLayout = Utils.castView(view, R.id.back_layout, "field 'backLayout'", LinearLayout.class);
        backLayoutView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onclick(p0);
            }
        });
        target.titleLayout = Utils.findRequiredViewAsType(source, R.id.title_layout, "field 'titleLayout'", TextView.class);
        // The switches are cast to SwitchButton, so the layout must use that class at these ids.
        target.btnSwitch1 = Utils.findRequiredViewAsType(source, R.id.btn_switch1, "field 'btnSwitch1'", SwitchButton.class);
        target.btnSwitch2 = Utils.findRequiredViewAsType(source, R.id.btn_switch2, "field 'btnSwitch2'", SwitchButton.class);
        target.tvYear = Utils.findRequiredViewAsType(source, R.id.tv_year, "field 'tvYear'", TextView.class);
        view = Utils.findRequiredView(source, R.id.ll_year, "field 'llYear' and method 'onclick'");
        target.llYear = Utils.castView(view, R.id.ll_year, "field 'llYear'", LinearLayout.class);
        llYearView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onclick(p0);
            }
        });
        target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_shenqing, "field 'tvShenqing' and method 'onclick'");
        target.tvShenqing = Utils.castView(view, R.id.tv_shenqing, "field 'tvShenqing'", TextView.class);
        tvShenqingView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onclick(p0);
            }
        });
        target.rlY = Utils.findRequiredViewAsType(source, R.id.rl_y, "field 'rlY'", RelativeLayout.class);
    }

    @Override
    public void unbind() {
        ZPBQActivity target = this.target;
        // A second unbind throws because the first one set target to null.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.backLayout = null;
        target.titleLayout = null;
        target.btnSwitch1 = null;
        target.btnSwitch2 = null;
        target.tvYear = null;
        target.llYear = null;
        target.tvPrice = null;
        target.tvShenqing = null;
        target.rlY = null;

        // The listeners capture the activity, so they are cleared before the view references are
        // dropped.
        backLayoutView.setOnClickListener(null);
        backLayoutView = null;
        llYearView.setOnClickListener(null);
        llYearView = null;
        tvShenqingView.setOnClickListener(null);
        tvShenqingView = null;
    }
}
