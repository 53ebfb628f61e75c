/*
 * Binds the five views that ApproveThreeNextActivity marks with @BindView and clears them again on
 * unbind.
 */
package com.pelnemex.view.personal;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelnemex.R;

public class ApproveThreeNextActivity_ViewBinding implements Unbinder {
    private ApproveThreeNextActivity target;

    /**
     * Uses the window's decor view as the root for lookups, so the activity's content view must
     * already be set.
     */
    public ApproveThreeNextActivity_ViewBinding(ApproveThreeNextActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public ApproveThreeNextActivity_ViewBinding(ApproveThreeNextActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if an id is missing or its view has another type, so a
        // layout mismatch fails here rather than at first use.
        target.finish = Utils.findRequiredViewAsType(source, R.id.finish, "field 'finish'", ImageView.class);
        target.getCode = Utils.findRequiredViewAsType(source, R.id.getCode, "field 'getCode'", TextView.class);
        target.etCode = Utils.findRequiredViewAsType(source, R.id.etCode, "field 'etCode'", EditText.class);
        target.downloadBtn = Utils.findRequiredViewAsType(source, R.id.downloadBtn, "field 'downloadBtn'", TextView.class);
        target.mobileTv = Utils.findRequiredViewAsType(source, R.id.mobileTv, "field 'mobileTv'", TextView.class);
    }

    @Override
    public void unbind() {
        ApproveThreeNextActivity target = this.target;
        // unbind may run only once; a second call throws because target has already been cleared.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.finish = null;
        target.getCode = null;
        target.etCode = null;
        target.downloadBtn = null;
        target.mobileTv = null;

    }
}
