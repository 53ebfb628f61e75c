/*
 * Connects CompileActivity's annotated fields and its onclick handler to the views in its layout.
 * The constructor looks up each id, casts the view and assigns the field; for the six clickable
 * ids it also installs a listener that forwards to onclick. unbind clears the fields and
 * listeners, and a second call throws.
 */
package com.pelnemex.view.personal;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelnemex.R;
import com.pelnemex.utils.CircleImageView;

public class CompileActivity_ViewBinding implements Unbinder {
  private CompileActivity target;

  /**
   * Kept only so that unbind can remove the listeners from these views.
   */
  private View confirmClickable;
  private View ivHeadClickable;
  private View etSexClickable;
  private View etBirthdayClickable;
  private View etAddressClickable;
  private View closeImageClickable;

  public CompileActivity_ViewBinding(CompileActivity target) {
    // Uses the activity's decor view as the root in which all ids are looked up.
    this(target, target.getWindow().getDecorView());
  }

  public CompileActivity_ViewBinding(final CompileActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws with this description if the id is absent from the layout.
    view = Utils.findRequiredView(source, R.id.confirm, "field 'confirm' and method 'onclick'");
    target.confirm = Utils.castView(view, R.id.confirm, "field 'confirm'", TextView.class);
    confirmClickable = view;
    // The debouncing listener drops clicks that arrive in quick succession, so fast double taps do
    // not open a picker or send a request twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_head, "field 'ivHead' and method 'onclick'");
    target.ivHead = Utils.castView(view, R.id.iv_head, "field 'ivHead'", CircleImageView.class);
    ivHeadClickable = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    // Name, age and the layout container get field bindings only, with no click listener.
    target.etName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", EditText.class);
    target.etAge = Utils.findRequiredViewAsType(source, R.id.et_age, "field 'etAge'", EditText.class);
    view = Utils.findRequiredView(source, R.id.et_sex, "field 'etSex' and method 'onclick'");
    target.etSex = Utils.castView(view, R.id.et_sex, "field 'etSex'", TextView.class);
    etSexClickable = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.et_birthday, "field 'etBirthday' and method 'onclick'");
    target.etBirthday = Utils.castView(view, R.id.et_birthday, "field 'etBirthday'", TextView.class);
    etBirthdayClickable = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.et_address, "field 'etAddress' and method 'onclick'");
    target.etAddress = Utils.castView(view, R.id.et_address, "field 'etAddress'", TextView.class);
    etAddressClickable = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    target.llConplie = Utils.findRequiredViewAsType(source, R.id.ll_conplie, "field 'llConplie'", LinearLayout.class);
    // close_image is bound only to the handler and is not stored in any field of the activity.
    view = Utils.findRequiredView(source, R.id.close_image, "method 'onclick'");
    closeImageClickable = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    CompileActivity target = this.target;
    // Clearing target first makes a second unbind fail here rather than touch nulled views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.confirm = null;
    target.ivHead = null;
    target.etName = null;
    target.etAge = null;
    target.etSex = null;
    target.etBirthday = null;
    target.etAddress = null;
    target.llConplie = null;

    // Removing the listeners stops the views from keeping a reference to the activity through the
    // handler.
    confirmClickable.setOnClickListener(null);
    confirmClickable = null;
    ivHeadClickable.setOnClickListener(null);
    ivHeadClickable = null;
    etSexClickable.setOnClickListener(null);
    etSexClickable = null;
    etBirthdayClickable.setOnClickListener(null);
    etBirthdayClickable = null;
    etAddressClickable.setOnClickListener(null);
    etAddressClickable = null;
    closeImageClickable.setOnClickListener(null);
    closeImageClickable = null;
  }
}
