/*
 * Assigns MyReserveActivity.mWebView from the car_webview id and nulls it on unbind; a missing or
 * non-BridgeWebView view throws when binding.
 */
package com.pelnemex.view.mine;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.github.lzyzsd.jsbridge.BridgeWebView;
import com.pelnemex.R;

public class MyReserveActivity_ViewBinding implements Unbinder {
  private MyReserveActivity target;

  public MyReserveActivity_ViewBinding(MyReserveActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MyReserveActivity_ViewBinding(MyReserveActivity target, View source) {
    this.target = target;

    target.mWebView = Utils.findRequiredViewAsType(source, R.id.car_webview, "field 'mWebView'", BridgeWebView.class);
  }

  @Override
  public void unbind() {
    MyReserveActivity target = this.target;
    // A second unbind finds target already null and throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mWebView = null;
  }
}
