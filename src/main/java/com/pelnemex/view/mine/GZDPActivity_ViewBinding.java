/*
 * Binds the followed-shops screen's back layout, title TextView and RecyclerView into a
 * GZDPActivity, and nulls all three on unbind. The one-argument constructor searches the window
 * decor view; the two-argument one searches the given root.
 */
package com.pelnemex.view.mine;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelnemex.R;

public class GZDPActivity_ViewBinding implements Unbinder {
    private GZDPActivity target;

    public GZDPActivity_ViewBinding(GZDPActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public GZDPActivity_ViewBinding(GZDPActivity target, View source) {
        this.target = target;

        // Each lookup throws with the quoted field name if the id is absent or the view has the
        // wrong class.
        target.backLayout = Utils.findRequiredViewAsType(source, R.id.back_layout, "field 'backLayout'", LinearLayout.class);
        target.titleLayout = Utils.findRequiredViewAsType(source, R.id.title_layout, "field 'titleLayout'", TextView.class);
        target.rvGzdp = Utils.findRequiredViewAsType(source, R.id.rv_gzdp, "field 'rvGzdp'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        GZDPActivity target = this.target;
        // The target reference is cleared on the first unbind, so calling unbind again throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.backLayout = null;
        target.titleLayout = null;
        target.rvGzdp = null;
    }
}
