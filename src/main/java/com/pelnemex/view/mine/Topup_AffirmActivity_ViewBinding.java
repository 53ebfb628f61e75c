package com.pelnemex.view.mine;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelnemex.R;

/**
 * Binds Topup_AffirmActivity's exit icon, price label and confirm button by id from a source view,
 * by default the window's decor view, and clears them in unbind. A missing id or wrong view type
 * makes the lookup fail.
 */
public class Topup_AffirmActivity_ViewBinding implements Unbinder {
  private Topup_AffirmActivity target;

  public Topup_AffirmActivity_ViewBinding(Topup_AffirmActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public Topup_AffirmActivity_ViewBinding(Topup_AffirmActivity target, View source) {
    this.target = target;

    target.topAffirmFinsh = Utils.findRequiredViewAsType(source, R.id.top_affirm_finsh, "field 'topAffirmFinsh'", ImageView.class);
    target.affirmPrice = Utils.findRequiredViewAsType(source, R.id.affirm_price, "field 'affirmPrice'", TextView.class);
    target.topupBtn = Utils.findRequiredViewAsType(source, R.id.topup_btn, "field 'topupBtn'", TextView.class);
  }

  @Override
  public void unbind() {
    Topup_AffirmActivity target = this.target;
    // The nulled target marks the bindings as cleared, so a repeat unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topAffirmFinsh = null;
    target.affirmPrice = null;
    target.topupBtn = null;
  }
}
