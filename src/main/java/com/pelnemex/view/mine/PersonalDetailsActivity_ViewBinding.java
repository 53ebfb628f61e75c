/*
 * Binds PersonalDetailsActivity's nine fields from its layout and sends clicks on one_finish,
 * which has no field, to onclick. unbind nulls the fields and removes that one listener. The
 * activity attaches the download button's listener itself in initView, so only the close view is
 * wired here.
 */
package com.pelnemex.view.mine;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelnemex.R;

public class PersonalDetailsActivity_ViewBinding implements Unbinder {
  private PersonalDetailsActivity target;

  /**
   * The only reference to one_finish, kept so unbind can detach its listener.
   */
  private View oneFinishView;

  public PersonalDetailsActivity_ViewBinding(PersonalDetailsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Lookups throw when an id is missing or has the wrong class, so the layout must contain all ten
   * ids.
   */
  public PersonalDetailsActivity_ViewBinding(final PersonalDetailsActivity target, View source) {
    this.target = target;

    View view;
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvIdcard = Utils.findRequiredViewAsType(source, R.id.tv_idcard, "field 'tvIdcard'", TextView.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
    target.ivZm = Utils.findRequiredViewAsType(source, R.id.iv_zm, "field 'ivZm'", ImageView.class);
    target.ivFm = Utils.findRequiredViewAsType(source, R.id.iv_fm, "field 'ivFm'", ImageView.class);
    target.emilTv = Utils.findRequiredViewAsType(source, R.id.emilTv, "field 'emilTv'", TextView.class);
    target.provinceTv = Utils.findRequiredViewAsType(source, R.id.provinceTv, "field 'provinceTv'", TextView.class);
    target.addressDetailTv = Utils.findRequiredViewAsType(source, R.id.addressDetailTv, "field 'addressDetailTv'", TextView.class);
    target.downloadBtn = Utils.findRequiredViewAsType(source, R.id.downloadBtn, "field 'downloadBtn'", Button.class);
    view = Utils.findRequiredView(source, R.id.one_finish, "method 'onclick'");
    oneFinishView = view;
    // Debounced, so a rapid second tap on close is dropped while the first is still being handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    PersonalDetailsActivity target = this.target;
    // A second unbind throws because the first one nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvName = null;
    target.tvIdcard = null;
    target.tvPhone = null;
    target.ivZm = null;
    target.ivFm = null;
    target.emilTv = null;
    target.provinceTv = null;
    target.addressDetailTv = null;
    target.downloadBtn = null;

    oneFinishView.setOnClickListener(null);
    oneFinishView = null;
  }
}
