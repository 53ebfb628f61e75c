/*
 * Connects the three clickable views of AddFriendsActivity to its onclick method. The constructor
 * finds each id under the root view and attaches a DebouncingOnClickListener that forwards the
 * click. unbind later removes each listener. No fields of the activity are set, because it
 * declares no bound views.
 */
package com.pelnemex.view.mine;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelnemex.R;

public class AddFriendsActivity_ViewBinding implements Unbinder {
  private AddFriendsActivity target;

  private View view2131231278;

  private View view2131231362;

  private View view2131231363;

  public AddFriendsActivity_ViewBinding(AddFriendsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each view is kept in a field so unbind can detach its listener later. A missing id makes
   * findRequiredView throw, naming onclick in the message.
   */
  public AddFriendsActivity_ViewBinding(final AddFriendsActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_finish, "method 'onclick'");
    view2131231278 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    // ll_find_phone is stored in view2131231363 and ll_find_id in view2131231362. unbind uses the
    // same pairing.
    view = Utils.findRequiredView(source, R.id.ll_find_phone, "method 'onclick'");
    view2131231363 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_find_id, "method 'onclick'");
    view2131231362 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
  }

  /**
   * A second call finds target null and throws IllegalStateException. Otherwise each listener is
   * removed and its view reference dropped.
   */
  @Override
  public void unbind() {
    AddFriendsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;


    view2131231278.setOnClickListener(null);
    view2131231278 = null;
    view2131231363.setOnClickListener(null);
    view2131231363 = null;
    view2131231362.setOnClickListener(null);
    view2131231362 = null;
  }
}
