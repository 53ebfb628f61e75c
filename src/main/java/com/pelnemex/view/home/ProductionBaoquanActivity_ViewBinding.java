/*
 * Finds the ProductionBaoquanActivity's views by id under a source view and assigns them to its
 * fields. This binding sets no click listeners, so it keeps no view references of its own. unbind
 * nulls every bound field and may run only once.
 */
package com.pelnemex.view.home;

import android.view.View;
import android.widget.ImageView;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelnemex.R;

public class ProductionBaoquanActivity_ViewBinding implements Unbinder {
  private ProductionBaoquanActivity target;

  public ProductionBaoquanActivity_ViewBinding(ProductionBaoquanActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Unlike the other bindings, target is not final here because no listener closure captures it.
   */
  public ProductionBaoquanActivity_ViewBinding(ProductionBaoquanActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has another type, and the
    // message names the field.
    target.closeImage = Utils.findRequiredViewAsType(source, R.id.close_image, "field 'closeImage'", ImageView.class);
    target.guangGaoIcon = Utils.findRequiredViewAsType(source, R.id.guang_gao_icon, "field 'guangGaoIcon'", ImageView.class);
    target.baoquanMyProudctionText = Utils.findRequiredViewAsType(source, R.id.baoquan_my_proudction_text, "field 'baoquanMyProudctionText'", TextView.class);
    // viewItem1 and viewItem2 are plain Views, so they are looked up without a cast.
    target.viewItem1 = Utils.findRequiredView(source, R.id.view_item1, "field 'viewItem1'");
    target.privateEncryptionCunchuText = Utils.findRequiredViewAsType(source, R.id.private_encryption_cunchu_text, "field 'privateEncryptionCunchuText'", TextView.class);
    target.privateEncryptionCunchuId = Utils.findRequiredViewAsType(source, R.id.private_encryption_cunchu_id, "field 'privateEncryptionCunchuId'", Switch.class);
    target.viewItem2 = Utils.findRequiredView(source, R.id.view_item2, "field 'viewItem2'");
    target.baoquanYearsText = Utils.findRequiredViewAsType(source, R.id.baoquan_years_text, "field 'baoquanYearsText'", TextView.class);
    target.baoquanYearsId = Utils.findRequiredViewAsType(source, R.id.baoquan_years_id, "field 'baoquanYearsId'", TextView.class);
    target.pricreText = Utils.findRequiredViewAsType(source, R.id.pricre_text, "field 'pricreText'", TextView.class);
    target.priceId = Utils.findRequiredViewAsType(source, R.id.price_id, "field 'priceId'", TextView.class);
    target.lijiShenqingBnt = Utils.findRequiredViewAsType(source, R.id.liji_shenqing_bnt, "field 'lijiShenqingBnt'", TextView.class);
  }

  @Override
  public void unbind() {
    ProductionBaoquanActivity target = this.target;
    // A second unbind throws here, which also stops the fields from being cleared twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields drops the activity's references to its views once the binding is
    // released.
    target.closeImage = null;
    target.guangGaoIcon = null;
    target.baoquanMyProudctionText = null;
    target.viewItem1 = null;
    target.privateEncryptionCunchuText = null;
    target.privateEncryptionCunchuId = null;
    target.viewItem2 = null;
    target.baoquanYearsText = null;
    target.baoquanYearsId = null;
    target.pricreText = null;
    target.priceId = null;
    target.lijiShenqingBnt = null;
  }
}
