/*
 * Binds the eight views of CollectActivity's layout into its fields, searching from the window's
 * decor view unless another root is passed, and nulls them again in unbind. No click handling is
 * set here; the activity attaches its own listeners.
 */
package com.pelnemex.view.home;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelnemex.R;
import com.wuxiaolong.pullloadmorerecyclerview.PullLoadMoreRecyclerView;

public class CollectActivity_ViewBinding implements Unbinder {
  private CollectActivity target;

  @UiThread
  public CollectActivity_ViewBinding(CollectActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CollectActivity_ViewBinding(CollectActivity target, View source) {
    this.target = target;

    // Each lookup throws IllegalStateException with the quoted field description if the id is
    // missing or the view has another type, so a layout change shows up at bind time.
    target.closeId = Utils.findRequiredViewAsType(source, R.id.close_id, "field 'closeId'", ImageView.class);
    target.titleId = Utils.findRequiredViewAsType(source, R.id.title_id, "field 'titleId'", TextView.class);
    target.compileTextId = Utils.findRequiredViewAsType(source, R.id.compile_text_id, "field 'compileTextId'", TextView.class);
    // The layout_zanwu container is bound to the field named layout; the two names differ, so
    // search by id when changing either one.
    target.layout = Utils.findRequiredViewAsType(source, R.id.layout_zanwu, "field 'layout'", RelativeLayout.class);
    target.rvCollect = Utils.findRequiredViewAsType(source, R.id.rv_collect, "field 'rvCollect'", PullLoadMoreRecyclerView.class);
    target.cancelTextId = Utils.findRequiredViewAsType(source, R.id.cancel_text_id, "field 'cancelTextId'", TextView.class);
    target.allcheckTextId = Utils.findRequiredViewAsType(source, R.id.allcheck_text_id, "field 'allcheckTextId'", TextView.class);
    target.deleteTextId = Utils.findRequiredViewAsType(source, R.id.delete_text_id, "field 'deleteTextId'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CollectActivity target = this.target;
    // A second unbind finds target null and throws, rather than silently succeeding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.closeId = null;
    target.titleId = null;
    target.compileTextId = null;
    target.layout = null;
    target.rvCollect = null;
    target.cancelTextId = null;
    target.allcheckTextId = null;
    target.deleteTextId = null;
  }
}
