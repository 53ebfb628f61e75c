/*
 * Connects allRcy and refreshLayout of a QuanBuJiaoYiFragment to views found under the given root
 * view, throwing if either is absent or has another type; unbind clears both fields.
 */
package com.pelnemex.view.home;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.pelnemex.R;

public class QuanBuJiaoYiFragment_ViewBinding implements Unbinder {
  private QuanBuJiaoYiFragment target;

  public QuanBuJiaoYiFragment_ViewBinding(QuanBuJiaoYiFragment target, View source) {
    this.target = target;

    target.allRcy = Utils.findRequiredViewAsType(source, R.id.all_rcy, "field 'allRcy'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    QuanBuJiaoYiFragment target = this.target;
    // Calling unbind twice throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.allRcy = null;
    target.refreshLayout = null;
  }
}
