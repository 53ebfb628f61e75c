/*
 * Assigns PerformanceActivity's close icon and top-up text from its layout and clears both on
 * unbind. No listeners are set here, as the activity attaches its own in initView.
 */
package com.pelnemex.view.mine;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelnemex.R;

public class PerformanceActivity_ViewBinding implements Unbinder {
  private PerformanceActivity target;

  public PerformanceActivity_ViewBinding(PerformanceActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public PerformanceActivity_ViewBinding(PerformanceActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or has the wrong view class.
    target.minePerformanceFinsh = Utils.findRequiredViewAsType(source, R.id.mine_performance_finsh, "field 'minePerformanceFinsh'", ImageView.class);
    target.minePerformanceTopUp = Utils.findRequiredViewAsType(source, R.id.mine_performance_top_up, "field 'minePerformanceTopUp'", TextView.class);
  }

  @Override
  public void unbind() {
    PerformanceActivity target = this.target;
    // unbind may run only once: target is nulled first, so a repeat call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.minePerformanceFinsh = null;
    target.minePerformanceTopUp = null;
  }
}
