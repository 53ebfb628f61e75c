/*
 * Binds SalesreturnActivity's bridge WebView field to the view with that id under the given root,
 * the window decor view by default. unbind nulls the field and target, and a second call throws.
 */
package com.pelnemex.view.mine;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.github.lzyzsd.jsbridge.BridgeWebView;
import com.pelnemex.R;

public class SalesreturnActivity_ViewBinding implements Unbinder {
  private SalesreturnActivity target;

  public SalesreturnActivity_ViewBinding(SalesreturnActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SalesreturnActivity_ViewBinding(SalesreturnActivity target, View source) {
    this.target = target;

    target.mWebView = Utils.findRequiredViewAsType(source, R.id.salesreturn_webview, "field 'mWebView'", BridgeWebView.class);
  }

  @Override
  public void unbind() {
    SalesreturnActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mWebView = null;
  }
}
