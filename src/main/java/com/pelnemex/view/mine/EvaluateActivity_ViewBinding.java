/*
 * Binds the evaluate screen's BridgeWebView into an EvaluateActivity and nulls it on unbind. The
 * one-argument constructor searches the decor view.
 */
package com.pelnemex.view.mine;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.github.lzyzsd.jsbridge.BridgeWebView;
import com.pelnemex.R;

public class EvaluateActivity_ViewBinding implements Unbinder {
    private EvaluateActivity target;

    public EvaluateActivity_ViewBinding(EvaluateActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public EvaluateActivity_ViewBinding(EvaluateActivity target, View source) {
        this.target = target;

        target.mWebView = Utils.findRequiredViewAsType(source, R.id.evaluate_webview, "field 'mWebView'", BridgeWebView.class);
    }

    @Override
    public void unbind() {
        EvaluateActivity target = this.target;
        // The first unbind nulls target, so any repeated call throws here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mWebView = null;
    }
}
