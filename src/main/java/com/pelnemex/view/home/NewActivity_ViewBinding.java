/*
 * Looks up NewActivity's three views by id and assigns them to its fields, and the lookup fails if
 * any view is missing or of another type. unbind sets those fields to null again.
 */
package com.pelnemex.view.home;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.github.lzyzsd.jsbridge.BridgeWebView;
import com.pelnemex.R;

public class NewActivity_ViewBinding implements Unbinder {
    private NewActivity target;

    /**
     * The one-argument form searches from the activity window's decor view, so it only finds views
     * once the content view is set.
     */
    public NewActivity_ViewBinding(NewActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public NewActivity_ViewBinding(NewActivity target, View source) {
        this.target = target;

        target.mWebView = Utils.findRequiredViewAsType(source, R.id.chine_webview, "field 'mWebView'", BridgeWebView.class);
        target.closeId = Utils.findRequiredViewAsType(source, R.id.close_id, "field 'closeId'", ImageView.class);
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        NewActivity target = this.target;
        // A second unbind throws, because the first call already cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mWebView = null;
        target.closeId = null;
        target.toolbar = null;
    }
}
