/*
 * Connects NewFirendsActivity's three annotated views to its layout. Taps on the close icon and on
 * the add-friend text go to the activity's onclick, which tells them apart by view id. Both
 * clickable views are kept in private fields so unbind can detach their listeners, while the
 * request list is only looked up and cast. unbind may run once, and a second call throws.
 */
package com.pelnemex.view.mine;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelnemex.R;

public class NewFirendsActivity_ViewBinding implements Unbinder {
  private NewFirendsActivity target;

  private View view7f08022f;

  private View view7f0804be;

  public NewFirendsActivity_ViewBinding(NewFirendsActivity target) {
    // Binds against the window's decor view, so the content view must be set first.
    this(target, target.getWindow().getDecorView());
  }

  public NewFirendsActivity_ViewBinding(NewFirendsActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_finsh, "field 'ivFinsh' and method 'onclick'");
    target.ivFinsh = Utils.castView(view, R.id.iv_finsh, "field 'ivFinsh'", ImageView.class);
    view7f08022f = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_addfirend, "field 'tvAddfirend' and method 'onclick'");
    target.tvAddfirend = Utils.castView(view, R.id.tv_addfirend, "field 'tvAddfirend'", TextView.class);
    view7f0804be = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    // The RecyclerView gets no listener here, because row taps go through the adapter's own
    // callback set in the activity.
    target.rvMyfirend = Utils.findRequiredViewAsType(source, R.id.rv_myfirend, "field 'rvMyfirend'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    NewFirendsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivFinsh = null;
    target.tvAddfirend = null;
    target.rvMyfirend = null;

    view7f08022f.setOnClickListener(null);
    view7f08022f = null;
    view7f0804be.setOnClickListener(null);
    view7f0804be = null;
  }
}
