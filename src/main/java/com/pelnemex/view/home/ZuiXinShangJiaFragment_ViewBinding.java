/*
 * Binds ZuiXinShangJiaFragment's list and refresh layout fields to views found under a given root
 * view, and nulls them again on unbind.
 */
package com.pelnemex.view.home;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.pelnemex.R;

public class ZuiXinShangJiaFragment_ViewBinding implements Unbinder {
  private ZuiXinShangJiaFragment target;

  public ZuiXinShangJiaFragment_ViewBinding(ZuiXinShangJiaFragment target, View source) {
    this.target = target;

    // Throws, naming the field, when an id is missing under source or the view has a different
    // class.
    target.newRcy = Utils.findRequiredViewAsType(source, R.id.new_rcy, "field 'newRcy'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    ZuiXinShangJiaFragment target = this.target;
    // A second unbind throws, because target is cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.newRcy = null;
    target.refreshLayout = null;
  }
}
