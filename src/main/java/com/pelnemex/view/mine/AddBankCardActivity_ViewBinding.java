/*
 * Connects AddBankCardActivity to its layout. The two-argument constructor looks up each id under
 * the given root view, stores the four text fields in the activity, and gives both clickable views
 * a DebouncingOnClickListener that forwards to onclick. The one-argument form uses the window's
 * decor view as that root. unbind undoes all of this and may run only once.
 */
package com.pelnemex.view.mine;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelnemex.R;

public class AddBankCardActivity_ViewBinding implements Unbinder {
  private AddBankCardActivity target;

  private View view2131230957;

  private View view2131230861;

  public AddBankCardActivity_ViewBinding(AddBankCardActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * findRequiredView and findRequiredViewAsType fail with an exception when an id is missing from
   * the layout or has the wrong type. The description string names the field or method that needed
   * it.
   */
  public AddBankCardActivity_ViewBinding(final AddBankCardActivity target, View source) {
    this.target = target;

    View view;
    target.etAddBankName = Utils.findRequiredViewAsType(source, R.id.et_add_bank_name, "field 'etAddBankName'", EditText.class);
    target.etAddBankNo = Utils.findRequiredViewAsType(source, R.id.et_add_bank_no, "field 'etAddBankNo'", EditText.class);
    target.etAddUserName = Utils.findRequiredViewAsType(source, R.id.et_add_user_name, "field 'etAddUserName'", EditText.class);
    target.etAddBankPhone = Utils.findRequiredViewAsType(source, R.id.et_add_bank_phone, "field 'etAddBankPhone'", EditText.class);
    // DebouncingOnClickListener drops rapid repeat clicks, so a quick double tap on confirm does
    // not send two add requests.
    view = Utils.findRequiredView(source, R.id.close_image, "method 'onclick'");
    view2131230957 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_addbank_confrim, "method 'onclick'");
    view2131230861 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
  }

  /**
   * Clears the target first, so a second call hits the null check and throws. It then nulls the
   * text fields and removes both click listeners, so the views no longer reach the activity.
   */
  @Override
  public void unbind() {
    AddBankCardActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etAddBankName = null;
    target.etAddBankNo = null;
    target.etAddUserName = null;
    target.etAddBankPhone = null;

    view2131230957.setOnClickListener(null);
    view2131230957 = null;
    view2131230861.setOnClickListener(null);
    view2131230861 = null;
  }
}
