/*
 * Connects UpVideoActivity to its views. It finds the text field and the image view, stores them
 * in the activity's fields, and sends clicks on iv_finish and btn_fabu through debouncing
 * listeners to onclick. unbind clears both fields and both listeners, and a second call throws
 * IllegalStateException.
 */
package com.pelnemex.view.video;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelnemex.R;

public class UpVideoActivity_ViewBinding implements Unbinder {
  private UpVideoActivity target;

  /**
   * This and the next field are kept so that unbind can remove the listeners from the same views.
   */
  private View view7f08022e;

  private View view7f080092;

  /**
   * Uses the window's decor view as the root, so ids are searched in the whole activity layout.
   */
  public UpVideoActivity_ViewBinding(UpVideoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public UpVideoActivity_ViewBinding(final UpVideoActivity target, View source) {
    this.target = target;

    View view;
    target.etContext = Utils.findRequiredViewAsType(source, R.id.et_context, "field 'etContext'", EditText.class);
    target.ivVideo = Utils.findRequiredViewAsType(source, R.id.iv_vide, "field 'ivVideo'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.iv_finish, "method 'onclick'");
    view7f08022e = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_fabu, "method 'onclick'");
    view7f080092 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    UpVideoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared first, so any later unbind call hits the check above instead of
    // unbinding twice.
    this.target = null;

    target.etContext = null;
    target.ivVideo = null;

    view7f08022e.setOnClickListener(null);
    view7f08022e = null;
    view7f080092.setOnClickListener(null);
    view7f080092 = null;
  }
}
