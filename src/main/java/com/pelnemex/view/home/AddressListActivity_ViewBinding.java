/*
 * Connects AddressListActivity to its layout. It looks up two required fields, the friend
 * RecyclerView and the search box, plus five clickable views whose clicks all go to the activity's
 * onclick. Each clickable view is kept in a field so unbind can detach its listener later. unbind
 * clears every field it set and may run once; a second call throws.
 */
package com.pelnemex.view.home;

import android.view.View;
import android.widget.EditText;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelnemex.R;

public class AddressListActivity_ViewBinding implements Unbinder {
  private AddressListActivity target;

  private View view7f08022f;

  private View view7f080288;

  private View view7f080285;

  private View view7f080220;

  private View view7f08023c;

  @UiThread
  public AddressListActivity_ViewBinding(AddressListActivity target) {
    // Uses the activity window's decor view as the root for every lookup.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddressListActivity_ViewBinding(final AddressListActivity target, View source) {
    this.target = target;

    View view;
    target.addressFriedRcy = Utils.findRequiredViewAsType(source, R.id.address_fried_rcy, "field 'addressFriedRcy'", RecyclerView.class);
    target.etSousuo = Utils.findRequiredViewAsType(source, R.id.et_sousuo, "field 'etSousuo'", EditText.class);
    view = Utils.findRequiredView(source, R.id.iv_finsh, "method 'onclick'");
    view7f08022f = view;
    // DebouncingOnClickListener ignores repeat clicks that arrive in quick succession, so a fast
    // double tap does not call onclick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_newFirends, "method 'onclick'");
    view7f080288 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_group, "method 'onclick'");
    view7f080285 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_addfirend, "method 'onclick'");
    view7f080220 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_message, "method 'onclick'");
    view7f08023c = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AddressListActivity target = this.target;
    // Nulling target first marks the bindings as released, so a second unbind fails at once
    // instead of touching views that were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.addressFriedRcy = null;
    target.etSousuo = null;

    // Clearing each listener drops the view's reference to an anonymous listener that holds the
    // activity, so the views no longer keep the activity reachable.
    view7f08022f.setOnClickListener(null);
    view7f08022f = null;
    view7f080288.setOnClickListener(null);
    view7f080288 = null;
    view7f080285.setOnClickListener(null);
    view7f080285 = null;
    view7f080220.setOnClickListener(null);
    view7f080220 = null;
    view7f08023c.setOnClickListener(null);
    view7f08023c = null;
  }
}
