/*
 * Assigns the three views of ChangeOrderActivity's layout to its fields, looking each up by id
 * from the window's decor view, and clears them again in unbind; no listeners are attached here.
 */
package com.pelnemex.view.home;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.pelnemex.R;

public class ChangeOrderActivity_ViewBinding implements Unbinder {
  private ChangeOrderActivity target;

  @UiThread
  public ChangeOrderActivity_ViewBinding(ChangeOrderActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChangeOrderActivity_ViewBinding(ChangeOrderActivity target, View source) {
    this.target = target;

    // Each lookup throws IllegalStateException naming the field if the id is missing or belongs to
    // a different widget type.
    target.ivFinish = Utils.findRequiredViewAsType(source, R.id.iv_finish, "field 'ivFinish'", ImageView.class);
    target.rvChange = Utils.findRequiredViewAsType(source, R.id.rv_change, "field 'rvChange'", RecyclerView.class);
    target.changeSmart = Utils.findRequiredViewAsType(source, R.id.change_smart, "field 'changeSmart'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChangeOrderActivity target = this.target;
    // unbind may run only once; the nulled target shows that it already ran.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivFinish = null;
    target.rvChange = null;
    target.changeSmart = null;
  }
}
