/*
 * Binds the PullLoadMoreRecyclerView with id rv_fenlei into FenleiMoreActivity.rvVlog and clears
 * that field again on unbind.
 */
package com.pelnemex.view.home;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelnemex.R;
import com.wuxiaolong.pullloadmorerecyclerview.PullLoadMoreRecyclerView;

public class FenleiMoreActivity_ViewBinding implements Unbinder {
  private FenleiMoreActivity target;

  @UiThread
  public FenleiMoreActivity_ViewBinding(FenleiMoreActivity target) {
    // With no view given, the lookup starts from the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FenleiMoreActivity_ViewBinding(FenleiMoreActivity target, View source) {
    this.target = target;

    target.rvVlog = Utils.findRequiredViewAsType(source, R.id.rv_fenlei, "field 'rvVlog'", PullLoadMoreRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FenleiMoreActivity target = this.target;
    // A second unbind throws, because the first one sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvVlog = null;
  }
}
