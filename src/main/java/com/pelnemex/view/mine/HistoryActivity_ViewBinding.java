/*
 * Finds the eight views of a HistoryActivity in a root view and stores them in the activity's
 * fields. unbind clears them again and throws if it is called a second time. No click listeners
 * are attached here, because the activity registers its own in initView.
 */
package com.pelnemex.view.mine;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelnemex.R;
import com.wuxiaolong.pullloadmorerecyclerview.PullLoadMoreRecyclerView;

public class HistoryActivity_ViewBinding implements Unbinder {
  private HistoryActivity target;

  /**
   * Uses the window's decor view as the root, so the activity's content view must already be set.
   */
  public HistoryActivity_ViewBinding(HistoryActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public HistoryActivity_ViewBinding(HistoryActivity target, View source) {
    this.target = target;

    // Each lookup is required. A missing id or a wrong view type throws, with the field name in
    // the message.
    target.closeId = Utils.findRequiredViewAsType(source, R.id.close_id, "field 'closeId'", ImageView.class);
    target.titleId = Utils.findRequiredViewAsType(source, R.id.title_id, "field 'titleId'", TextView.class);
    target.compileTextId = Utils.findRequiredViewAsType(source, R.id.compile_text_id, "field 'compileTextId'", TextView.class);
    target.allcheckTextId = Utils.findRequiredViewAsType(source, R.id.allcheck_text_id, "field 'allcheckTextId'", TextView.class);
    target.deleteTextId = Utils.findRequiredViewAsType(source, R.id.delete_text_id, "field 'deleteTextId'", TextView.class);
    target.cancelTextId = Utils.findRequiredViewAsType(source, R.id.cancel_text_id, "field 'cancelTextId'", TextView.class);
    target.rvCollect = Utils.findRequiredViewAsType(source, R.id.rv_collect, "field 'rvCollect'", PullLoadMoreRecyclerView.class);
    target.layout = Utils.findRequiredViewAsType(source, R.id.layout_zanwu, "field 'layout'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    HistoryActivity target = this.target;
    // Guards against a second unbind, because target is nulled just below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.closeId = null;
    target.titleId = null;
    target.compileTextId = null;
    target.allcheckTextId = null;
    target.deleteTextId = null;
    target.cancelTextId = null;
    target.rvCollect = null;
    target.layout = null;
  }
}
