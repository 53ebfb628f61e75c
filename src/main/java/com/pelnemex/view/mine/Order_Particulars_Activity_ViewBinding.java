/*
 * Assigns Order_Particulars_Activity's mWebView from the view with id particulars_webview, which
 * must exist and be a BridgeWebView. unbind clears the field again and throws if it is called
 * twice.
 */
package com.pelnemex.view.mine;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.github.lzyzsd.jsbridge.BridgeWebView;
import com.pelnemex.R;

public class Order_Particulars_Activity_ViewBinding implements Unbinder {
  private Order_Particulars_Activity target;

  @UiThread
  public Order_Particulars_Activity_ViewBinding(Order_Particulars_Activity target) {
    // Without an explicit root, the activity's decor view is searched.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public Order_Particulars_Activity_ViewBinding(Order_Particulars_Activity target, View source) {
    this.target = target;

    target.mWebView = Utils.findRequiredViewAsType(source, R.id.particulars_webview, "field 'mWebView'", BridgeWebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    Order_Particulars_Activity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mWebView = null;
  }
}
