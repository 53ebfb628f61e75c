/*
 * Wires QuanBaoActivity's three view fields to the views with matching ids under a given root and
 * clears them again in unbind. The one-argument constructor uses the activity window's decor view
 * as that root. unbind works once: it nulls target first, so a second call throws.
 */
package com.pelnemex.view.mine;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelnemex.R;
import com.wuxiaolong.pullloadmorerecyclerview.PullLoadMoreRecyclerView;

public class QuanBaoActivity_ViewBinding implements Unbinder {
  private QuanBaoActivity target;

  public QuanBaoActivity_ViewBinding(QuanBaoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public QuanBaoActivity_ViewBinding(QuanBaoActivity target, View source) {
    this.target = target;

    // Throws if no view with this id is found or if the view is not of the given class.
    target.backLayout = Utils.findRequiredViewAsType(source, R.id.back_layout, "field 'backLayout'", LinearLayout.class);
    target.titleLayout = Utils.findRequiredViewAsType(source, R.id.title_layout, "field 'titleLayout'", TextView.class);
    target.rvQuanbao = Utils.findRequiredViewAsType(source, R.id.rv_quanbao, "field 'rvQuanbao'", PullLoadMoreRecyclerView.class);
  }

  @Override
  public void unbind() {
    QuanBaoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.backLayout = null;
    target.titleLayout = null;
    target.rvQuanbao = null;
  }
}
