/*
 * Connects the six annotated views of ApproveFiveActivity to views found in its window. Clicks on
 * five_finish, iv_qiye and mine_rove_five_btn go to onViewClicked through debouncing listeners.
 * The three clickable views are kept in fields so that unbind can remove their listeners after it
 * clears the activity's view fields.
 */
package com.pelnemex.view.personal;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelnemex.R;

public class ApproveFiveActivity_ViewBinding implements Unbinder {
  private ApproveFiveActivity target;

  private View fiveFinishClick;

  private View ivQiyeClick;

  private View mineRoveFiveBtnClick;

  public ApproveFiveActivity_ViewBinding(ApproveFiveActivity target) {
    // This form searches the activity's decor view, so the content view must already be set when
    // it runs.
    this(target, target.getWindow().getDecorView());
  }

  public ApproveFiveActivity_ViewBinding(final ApproveFiveActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing, using the description string to name the field
    // and method in the error. castView then checks that the view is an ImageView.
    view = Utils.findRequiredView(source, R.id.five_finish, "field 'fiveFinish' and method 'onViewClicked'");
    target.fiveFinish = Utils.castView(view, R.id.five_finish, "field 'fiveFinish'", ImageView.class);
    fiveFinishClick = view;
    // A DebouncingOnClickListener ignores clicks that arrive before its posted re-enable runs.
    // That state is shared by all such listeners, so a fast double tap on submit reaches
    // onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.etRealname = Utils.findRequiredViewAsType(source, R.id.et_realname, "field 'etRealname'", EditText.class);
    target.etCardno = Utils.findRequiredViewAsType(source, R.id.et_cardno, "field 'etCardno'", EditText.class);
    target.etAddress = Utils.findRequiredViewAsType(source, R.id.et_address, "field 'etAddress'", EditText.class);
    view = Utils.findRequiredView(source, R.id.iv_qiye, "field 'ivQiye' and method 'onViewClicked'");
    target.ivQiye = Utils.castView(view, R.id.iv_qiye, "field 'ivQiye'", ImageView.class);
    ivQiyeClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mine_rove_five_btn, "field 'mineRoveFiveBtn' and method 'onViewClicked'");
    target.mineRoveFiveBtn = Utils.castView(view, R.id.mine_rove_five_btn, "field 'mineRoveFiveBtn'", Button.class);
    mineRoveFiveBtnClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ApproveFiveActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a repeated unbind throw instead of running on fields that are
    // already cleared.
    this.target = null;

    target.fiveFinish = null;
    target.etRealname = null;
    target.etCardno = null;
    target.etAddress = null;
    target.ivQiye = null;
    target.mineRoveFiveBtn = null;

    // Removing the listeners drops the anonymous listeners' references to the activity before the
    // view fields are nulled.
    fiveFinishClick.setOnClickListener(null);
    fiveFinishClick = null;
    ivQiyeClick.setOnClickListener(null);
    ivQiyeClick = null;
    mineRoveFiveBtnClick.setOnClickListener(null);
    mineRoveFiveBtnClick = null;
  }
}
