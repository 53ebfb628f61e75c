/*
 * Connects SelectAddressActivity's views for ButterKnife. It finds the RecyclerView for rvAddress
 * and sends clicks on the back icon and the add-address button to onclick through debouncing
 * listeners, which ignore rapid repeat taps. The one-argument constructor binds against the
 * window's decor view. unbind undoes every step and throws IllegalStateException on a second call,
 * because the first call sets target to null.
 */
package com.pelnemex.view.mine;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelnemex.R;

public class SelectAddressActivity_ViewBinding implements Unbinder {
  private SelectAddressActivity target;

  /**
   * These views are stored only so that unbind can remove their click listeners.
   */
  private View view7f08022e;

  private View view7f08008b;

  public SelectAddressActivity_ViewBinding(SelectAddressActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SelectAddressActivity_ViewBinding(final SelectAddressActivity target, View source) {
    this.target = target;

    View view;
    target.rvAddress = Utils.findRequiredViewAsType(source, R.id.rv_address, "field 'rvAddress'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.iv_finish, "method 'onclick'");
    view7f08022e = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_addaddress, "method 'onclick'");
    view7f08008b = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SelectAddressActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvAddress = null;

    view7f08022e.setOnClickListener(null);
    view7f08022e = null;
    view7f08008b.setOnClickListener(null);
    view7f08008b = null;
  }
}
