/*
 * Finds the RecyclerView video_cate_Rv and the SmartRefreshLayout recy_sub_smart in the source
 * view and stores them in the fragment's fields. unbind clears both fields and the target
 * reference.
 */
package com.pelnemex.view.video;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.pelnemex.R;

public class CateVideoFragment_ViewBinding implements Unbinder {
  private CateVideoFragment target;

  public CateVideoFragment_ViewBinding(CateVideoFragment target, View source) {
    this.target = target;

    // Each lookup fails if the id is missing from the layout or holds a different view type.
    target.videoCateRv = Utils.findRequiredViewAsType(source, R.id.video_cate_Rv, "field 'videoCateRv'", RecyclerView.class);
    target.recySubSmart = Utils.findRequiredViewAsType(source, R.id.recy_sub_smart, "field 'recySubSmart'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    CateVideoFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.videoCateRv = null;
    target.recySubSmart = null;
  }
}
