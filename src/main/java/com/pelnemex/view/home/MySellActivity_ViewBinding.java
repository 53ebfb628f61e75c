/*
 * Connects MySellActivity's annotated fields to views found in a source view, and routes clicks on
 * the close icon and the next button to the activity's onclick. The constructor must run before
 * those fields are used, and unbind reverses everything. A second unbind throws, because target is
 * cleared on the first call.
 */
package com.pelnemex.view.home;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelnemex.R;

public class MySellActivity_ViewBinding implements Unbinder {
  private MySellActivity target;

  /**
   * The two clickable views are kept so that unbind can remove their click listeners.
   */
  private View closeImageView;
  private View xiayibuBntView;

  /**
   * Uses the window's decor view as the search root, which is what ButterKnife.bind(activity)
   * uses.
   */
  public MySellActivity_ViewBinding(MySellActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MySellActivity_ViewBinding(final MySellActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is absent from the layout, and the description string
    // names the field and method in that error; castView then checks the view's type.
    view = Utils.findRequiredView(source, R.id.close_image, "field 'closeImage' and method 'onclick'");
    target.closeImage = Utils.castView(view, R.id.close_image, "field 'closeImage'", ImageView.class);
    closeImageView = view;
    // The debouncing listener drops a repeated click that arrives before the previous one is
    // processed, so a double tap does not open two agreement popups.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onclick(v);
      }
    });
    // Each lookup throws if the id is missing or the view is not of the given class, so any layout
    // mismatch fails at bind time instead of later.
    target.productionNameId = Utils.findRequiredViewAsType(source, R.id.production_name_id, "field 'productionNameId'", TextView.class);
    target.proudctionJianjieId = Utils.findRequiredViewAsType(source, R.id.proudction_jianjie_id, "field 'proudctionJianjieId'", TextView.class);
    target.proudctionTypeId = Utils.findRequiredViewAsType(source, R.id.proudction_type_id, "field 'proudctionTypeId'", TextView.class);
    target.zhuquanrenId = Utils.findRequiredViewAsType(source, R.id.zhuquanren_id, "field 'zhuquanrenId'", TextView.class);
    target.authorId = Utils.findRequiredViewAsType(source, R.id.author_id, "field 'authorId'", TextView.class);
    target.creationAddressId = Utils.findRequiredViewAsType(source, R.id.creation_address_id, "field 'creationAddressId'", TextView.class);
    target.craetionTimeId = Utils.findRequiredViewAsType(source, R.id.craetion_time_id, "field 'craetionTimeId'", TextView.class);
    target.indateId = Utils.findRequiredViewAsType(source, R.id.indate_id, "field 'indateId'", TextView.class);
    target.proudctionMagessId = Utils.findRequiredViewAsType(source, R.id.proudction_magess_id, "field 'proudctionMagessId'", TextView.class);
    target.sellMoneyId = Utils.findRequiredViewAsType(source, R.id.sell_money_id, "field 'sellMoneyId'", EditText.class);
    view = Utils.findRequiredView(source, R.id.xiayibu_bnt_id, "field 'xiayibuBntId' and method 'onclick'");
    target.xiayibuBntId = Utils.castView(view, R.id.xiayibu_bnt_id, "field 'xiayibuBntId'", TextView.class);
    xiayibuBntView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onclick(v);
      }
    });
  }

  @Override
  public void unbind() {
    MySellActivity target = this.target;
    // Guards against a second unbind, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.closeImage = null;
    target.productionNameId = null;
    target.proudctionJianjieId = null;
    target.proudctionTypeId = null;
    target.zhuquanrenId = null;
    target.authorId = null;
    target.creationAddressId = null;
    target.craetionTimeId = null;
    target.indateId = null;
    target.proudctionMagessId = null;
    target.sellMoneyId = null;
    target.xiayibuBntId = null;

    // Detaching the listeners drops the views' references back to the activity through the
    // anonymous click classes.
    closeImageView.setOnClickListener(null);
    closeImageView = null;
    xiayibuBntView.setOnClickListener(null);
    xiayibuBntView = null;
  }
}
