/*
 * Binds the order-list BridgeWebView into a DropShippingActivity and nulls it on unbind. The
 * one-argument constructor searches the window decor view.
 */
package com.pelnemex.view.mine;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.github.lzyzsd.jsbridge.BridgeWebView;
import com.pelnemex.R;

public class DropShippingActivity_ViewBinding implements Unbinder {
    private DropShippingActivity target;

    public DropShippingActivity_ViewBinding(DropShippingActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public DropShippingActivity_ViewBinding(DropShippingActivity target, View source) {
        this.target = target;

        target.mWebView = Utils.findRequiredViewAsType(source, R.id.drop_webview, "field 'mWebView'", BridgeWebView.class);
    }

    @Override
    public void unbind() {
        DropShippingActivity target = this.target;
        // Clearing target first makes a repeated unbind throw instead of running twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mWebView = null;
    }
}
