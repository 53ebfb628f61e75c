/*
 * Binds the BridgeWebView with id comment_webview in a CommentActivity's view tree to its mWebView
 * field and clears that field again in unbind. The one-argument constructor searches the activity
 * window's decor view.
 */
package com.pelnemex.view.home;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.github.lzyzsd.jsbridge.BridgeWebView;
import com.pelnemex.R;

public class CommentActivity_ViewBinding implements Unbinder {
  private CommentActivity target;

  public CommentActivity_ViewBinding(CommentActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public CommentActivity_ViewBinding(CommentActivity target, View source) {
    this.target = target;

    target.mWebView = Utils.findRequiredViewAsType(source, R.id.comment_webview, "field 'mWebView'", BridgeWebView.class);
  }

  @Override
  public void unbind() {
    CommentActivity target = this.target;
    // A second call to unbind throws, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mWebView = null;
  }
}
