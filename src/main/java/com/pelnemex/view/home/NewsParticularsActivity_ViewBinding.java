/*
 * Finds NewsParticularsActivity's WebView and no-data text view by id and stores them in its
 * fields, failing if either is missing or of the wrong type. unbind clears both fields and drops
 * the target.
 */
package com.pelnemex.view.home;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.github.lzyzsd.jsbridge.BridgeWebView;
import com.pelnemex.R;

public class NewsParticularsActivity_ViewBinding implements Unbinder {
    private NewsParticularsActivity target;

    /**
     * Uses the activity window's decor view as the search root.
     */
    public NewsParticularsActivity_ViewBinding(NewsParticularsActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public NewsParticularsActivity_ViewBinding(NewsParticularsActivity target, View source) {
        this.target = target;

        target.mWebView = Utils.findRequiredViewAsType(source, R.id.new_particulars_webview, "field 'mWebView'", BridgeWebView.class);
        target.noDataTV = Utils.findRequiredViewAsType(source, R.id.noDataTV, "field 'noDataTV'", TextView.class);
    }

    @Override
    public void unbind() {
        NewsParticularsActivity target = this.target;
        // Calling unbind again throws, since the first call set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mWebView = null;
        target.noDataTV = null;
    }
}
