/*
 * Binds ZiXunSearchActivity's six view fields to views found by id, and clears them again on
 * unbind. The one-argument constructor searches the activity's window decor view; the two-argument
 * one searches any given root view.
 */
package com.pelnemex.view.home;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.github.lzyzsd.jsbridge.BridgeWebView;
import com.pelnemex.R;

public class ZiXunSearchActivity_ViewBinding implements Unbinder {
  private ZiXunSearchActivity target;

  public ZiXunSearchActivity_ViewBinding(ZiXunSearchActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ZiXunSearchActivity_ViewBinding(ZiXunSearchActivity target, View source) {
    this.target = target;

    // Each lookup throws an exception naming the field when the id is missing from source or the
    // view has a different class. A layout change therefore fails here at bind time rather than
    // later at first use.
    target.searchFinsh = Utils.findRequiredViewAsType(source, R.id.search_finsh, "field 'searchFinsh'", ImageView.class);
    target.searchview = Utils.findRequiredViewAsType(source, R.id.searchview, "field 'searchview'", SearchView.class);
    target.searchFinshh = Utils.findRequiredViewAsType(source, R.id.search_finshh, "field 'searchFinshh'", TextView.class);
    target.rvHistory = Utils.findRequiredViewAsType(source, R.id.rv_history, "field 'rvHistory'", RecyclerView.class);
    target.rvHot = Utils.findRequiredViewAsType(source, R.id.rv_hot, "field 'rvHot'", RecyclerView.class);
    target.mWebView = Utils.findRequiredViewAsType(source, R.id.search_webview, "field 'mWebView'", BridgeWebView.class);
  }

  @Override
  public void unbind() {
    ZiXunSearchActivity target = this.target;
    // Unbinding is one-shot: target is cleared on the first call, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.searchFinsh = null;
    target.searchview = null;
    target.searchFinshh = null;
    target.rvHistory = null;
    target.rvHot = null;
    target.mWebView = null;
  }
}
