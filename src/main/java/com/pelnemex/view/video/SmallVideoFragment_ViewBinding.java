/*
 * Connects SmallVideoFragment to its layout. The constructor finds the required recycler view and
 * refresh layout by id, stores them in the fragment's fields, and sends add_video clicks through a
 * debouncing listener to onViewClicked. unbind clears those fields and the click listener; calling
 * it a second time throws IllegalStateException.
 */
package com.pelnemex.view.video;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.pelnemex.R;

public class SmallVideoFragment_ViewBinding implements Unbinder {
  private SmallVideoFragment target;

  /**
   * Kept so that unbind can remove the listener from the same view.
   */
  private View view7f08004c;

  public SmallVideoFragment_ViewBinding(final SmallVideoFragment target, View source) {
    this.target = target;

    View view;
    // Throws if the id is missing or the view has another type; the quoted text names the field in
    // that error.
    target.smallRecyclerView = Utils.findRequiredViewAsType(source, R.id.small_recycler_view, "field 'smallRecyclerView'", RecyclerView.class);
    target.recySubSmart = Utils.findRequiredViewAsType(source, R.id.recy_sub_smart, "field 'recySubSmart'", SmartRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.add_video, "method 'onViewClicked'");
    view7f08004c = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SmallVideoFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.smallRecyclerView = null;
    target.recySubSmart = null;

    view7f08004c.setOnClickListener(null);
    view7f08004c = null;
  }
}
