/*
 * Connects SupermarketActivity's mWebView to the view with id supme_webview, looking it up in a
 * given source view or, by default, the window's decor view, and clears it again on unbind.
 */
package com.pelnemex.view.home;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.github.lzyzsd.jsbridge.BridgeWebView;
import com.pelnemex.R;

public class SupermarketActivity_ViewBinding implements Unbinder {
    private SupermarketActivity target;

    public SupermarketActivity_ViewBinding(SupermarketActivity target) {
        // Searching the whole window works once the activity's content view is set.
        this(target, target.getWindow().getDecorView());
    }

    public SupermarketActivity_ViewBinding(SupermarketActivity target, View source) {
        this.target = target;

        target.mWebView = Utils.findRequiredViewAsType(source, R.id.supme_webview, "field 'mWebView'", BridgeWebView.class);
    }

    @Override
    public void unbind() {
        SupermarketActivity target = this.target;
        // Clearing target on the first unbind makes a second call fail here.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.mWebView = null;
    }
}
