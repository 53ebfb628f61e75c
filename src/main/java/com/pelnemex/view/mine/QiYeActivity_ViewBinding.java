/*
 * Binds QiYeActivity's close icon and four display views from its layout and sends close clicks to
 * the activity's onclick. unbind nulls all five fields and detaches that listener. Here one_finish
 * has both a field and a click binding, so the same View is stored in the activity and in
 * oneFinishView.
 */
package com.pelnemex.view.mine;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelnemex.R;

public class QiYeActivity_ViewBinding implements Unbinder {
  private QiYeActivity target;

  /**
   * Kept apart from target.oneFinish so unbind can still detach the listener after clearing the
   * activity's field.
   */
  private View oneFinishView;

  public QiYeActivity_ViewBinding(QiYeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public QiYeActivity_ViewBinding(final QiYeActivity target, View source) {
    this.target = target;

    View view;
    // Found once and then cast, so a single lookup serves both the field and the listener; it
    // throws if the id is missing.
    view = Utils.findRequiredView(source, R.id.one_finish, "field 'oneFinish' and method 'onclick'");
    target.oneFinish = Utils.castView(view, R.id.one_finish, "field 'oneFinish'", ImageView.class);
    oneFinishView = view;
    // The debouncing listener drops a repeat tap that arrives before the first has been handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvIdcard = Utils.findRequiredViewAsType(source, R.id.tv_idcard, "field 'tvIdcard'", TextView.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
    target.ivYingye = Utils.findRequiredViewAsType(source, R.id.iv_yingye, "field 'ivYingye'", ImageView.class);
  }

  @Override
  public void unbind() {
    QiYeActivity target = this.target;
    // Only one unbind is allowed per binding; target is nulled before the fields are cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.oneFinish = null;
    target.tvName = null;
    target.tvIdcard = null;
    target.tvAddress = null;
    target.ivYingye = null;

    oneFinishView.setOnClickListener(null);
    oneFinishView = null;
  }
}
