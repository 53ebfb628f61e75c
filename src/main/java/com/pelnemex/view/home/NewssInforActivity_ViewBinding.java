/*
 * Binds NewssInforActivity's WebView field to the view with id newinfor_webview, failing if it is
 * missing or not a BridgeWebView. unbind clears the field and refuses a second call.
 */
package com.pelnemex.view.home;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.github.lzyzsd.jsbridge.BridgeWebView;
import com.pelnemex.R;

public class NewssInforActivity_ViewBinding implements Unbinder {
    private NewssInforActivity target;

    /**
     * Searches from the activity window's decor view, so the content view must already be set.
     */
    public NewssInforActivity_ViewBinding(NewssInforActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public NewssInforActivity_ViewBinding(NewssInforActivity target, View source) {
        this.target = target;

        target.mWebView = Utils.findRequiredViewAsType(source, R.id.newinfor_webview, "field 'mWebView'", BridgeWebView.class);
    }

    @Override
    public void unbind() {
        NewssInforActivity target = this.target;
        // Throws when bindings were already cleared by an earlier unbind.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mWebView = null;
    }
}
