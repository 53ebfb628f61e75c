/*
 * Connects ApproveOneActivity to its layout. It looks up each required view in the given root and
 * stores it in the activity's matching field. The three clickable views get
 * DebouncingOnClickListeners that forward to the activity's onclick. unbind reverses this by
 * nulling the fields and detaching the listeners, and a second call fails.
 */
package com.pelnemex.view.personal;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelnemex.R;

public class ApproveOneActivity_ViewBinding implements Unbinder {
    private ApproveOneActivity target;

    /**
     * These three fields keep the clickable views so unbind can remove their listeners after the
     * activity's own fields are cleared.
     */
    private View view2131231485;
    private View view2131230811;
    private View view2131231433;

    /**
     * Uses the activity's decor view as the root for every lookup.
     */
    public ApproveOneActivity_ViewBinding(ApproveOneActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public ApproveOneActivity_ViewBinding(final ApproveOneActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws if the id is missing, and the description string names the field
        // and method in that error.
        view = Utils.findRequiredView(source, R.id.one_finish, "field 'oneFinish' and method 'onclick'");
        target.oneFinish = Utils.castView(view, R.id.one_finish, "field 'oneFinish'", ImageView.class);
        view2131231485 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onclick(p0);
            }
        });
        // These three text fields only need a typed lookup because no click handler is attached to
        // them.
        target.etRealname = Utils.findRequiredViewAsType(source, R.id.et_realname, "field 'etRealname'", EditText.class);
        target.etCardno = Utils.findRequiredViewAsType(source, R.id.et_cardno, "field 'etCardno'", EditText.class);
        target.etMobile = Utils.findRequiredViewAsType(source, R.id.et_mobile, "field 'etMobile'", EditText.class);
        view = Utils.findRequiredView(source, R.id.approve_one_time_pop, "field 'approveOneTimePop' and method 'onclick'");
        target.approveOneTimePop = Utils.castView(view, R.id.approve_one_time_pop, "field 'approveOneTimePop'", TextView.class);
        view2131230811 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onclick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.mine_roveone_btn, "field 'mineRoveoneBtn' and method 'onclick'");
        target.mineRoveoneBtn = Utils.castView(view, R.id.mine_roveone_btn, "field 'mineRoveoneBtn'", Button.class);
        view2131231433 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onclick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        ApproveOneActivity target = this.target;
        // A null target shows that unbind has already run, so a repeated call throws instead of
        // silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.oneFinish = null;
        target.etRealname = null;
        target.etCardno = null;
        target.etMobile = null;
        target.approveOneTimePop = null;
        target.mineRoveoneBtn = null;

        // Removing the listeners drops their references to the activity held by the views.
        view2131231485.setOnClickListener(null);
        view2131231485 = null;
        view2131230811.setOnClickListener(null);
        view2131230811 = null;
        view2131231433.setOnClickListener(null);
        view2131231433 = null;
    }
}
