/*
 * Binds RecommendVideoFragment's list and refresh-layout fields to views found under the given
 * root, and throws if either id is missing or has another type. unbind clears both fields again
 * and throws if it is called a second time.
 */
package com.pelnemex.view.video;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.pelnemex.R;

public class RecommendVideoFragment_ViewBinding implements Unbinder {
  private RecommendVideoFragment target;

  public RecommendVideoFragment_ViewBinding(RecommendVideoFragment target, View source) {
    this.target = target;

    target.recySubVidero = Utils.findRequiredViewAsType(source, R.id.recy_sub_videro, "field 'recySubVidero'", RecyclerView.class);
    target.recySubSmart = Utils.findRequiredViewAsType(source, R.id.recy_sub_smart, "field 'recySubSmart'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    RecommendVideoFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recySubVidero = null;
    target.recySubSmart = null;
  }
}
