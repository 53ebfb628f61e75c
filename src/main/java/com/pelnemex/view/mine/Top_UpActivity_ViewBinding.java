package com.pelnemex.view.mine;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelnemex.R;

/**
 * Binds Top_UpActivity's exit icon, button and amount field by id from a source view, by default
 * the window's decor view, and nulls them in unbind. A missing id or wrong view type makes the
 * lookup fail.
 */
public class Top_UpActivity_ViewBinding implements Unbinder {
  private Top_UpActivity target;

  public Top_UpActivity_ViewBinding(Top_UpActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public Top_UpActivity_ViewBinding(Top_UpActivity target, View source) {
    this.target = target;

    target.topUpFinsh = Utils.findRequiredViewAsType(source, R.id.top_up_finsh, "field 'topUpFinsh'", ImageView.class);
    target.topUpBtn = Utils.findRequiredViewAsType(source, R.id.top_up_btn, "field 'topUpBtn'", TextView.class);
    target.topUpEt = Utils.findRequiredViewAsType(source, R.id.top_up_et, "field 'topUpEt'", EditText.class);
  }

  @Override
  public void unbind() {
    Top_UpActivity target = this.target;
    // A second unbind throws, because target was set to null by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topUpFinsh = null;
    target.topUpBtn = null;
    target.topUpEt = null;
  }
}
