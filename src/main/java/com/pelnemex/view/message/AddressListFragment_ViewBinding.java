/*
 * Connects AddressListFragment to its inflated layout. The constructor looks up the list and the
 * search field by id and stores them in the fragment's fields. It also attaches click listeners to
 * the new-friends and group rows that forward to the fragment's onclick. unbind reverses all of
 * this, and it must be called once, after the constructor.
 */
package com.pelnemex.view.message;

import android.view.View;
import android.widget.EditText;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelnemex.R;

public class AddressListFragment_ViewBinding implements Unbinder {
  private AddressListFragment target;

  /**
   * Kept so unbind can remove the listener from the new-friends row. The next field does the same
   * for the group row.
   */
  private View view7f0902f1;

  private View view7f0902f2;

  @UiThread
  public AddressListFragment_ViewBinding(final AddressListFragment target, View source) {
    this.target = target;

    View view;
    // A required lookup that fails with the given description if the layout lacks the id.
    target.addressFriedRcy = Utils.findRequiredViewAsType(source, R.id.address_fried_rcy, "field 'addressFriedRcy'", RecyclerView.class);
    target.etSousuo = Utils.findRequiredViewAsType(source, R.id.et_sousuo, "field 'etSousuo'", EditText.class);
    view = Utils.findRequiredView(source, R.id.ll_newFirends, "method 'onclick'");
    view7f0902f1 = view;
    // ButterKnife's debouncing listener filters out rapid repeat clicks, then passes the clicked
    // view on so the fragment's switch on its id can choose the action.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_group, "method 'onclick'");
    view7f0902f2 = view;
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
    AddressListFragment target = this.target;
    // A second unbind throws. target is cleared first, so the bindings cannot be released twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.addressFriedRcy = null;
    target.etSousuo = null;

    // Removing the listeners means the views no longer hold a reference to the fragment.
    view7f0902f1.setOnClickListener(null);
    view7f0902f1 = null;
    view7f0902f2.setOnClickListener(null);
    view7f0902f2 = null;
  }
}
