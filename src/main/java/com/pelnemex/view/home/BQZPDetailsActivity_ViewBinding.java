/*
 * Binds the views of the details screen to fields on a BQZPDetailsActivity, and later clears them.
 * A binding built from the activity alone looks views up under its window's decor view. The
 * two-argument constructor takes any root view and fills all fourteen fields, each by its resource
 * id. unbind releases the activity and nulls the same fields, so it can run only once per binding.
 */
package com.pelnemex.view.home;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelnemex.R;

public class BQZPDetailsActivity_ViewBinding implements Unbinder {
  /**
   * Kept so unbind can reach the fields. It becomes null once unbind has run, which is how a
   * second call is detected.
   */
  private BQZPDetailsActivity target;

  public BQZPDetailsActivity_ViewBinding(BQZPDetailsActivity target) {
    // The decor view is the root of the whole window, so every id in the activity's layout can be
    // reached from it.
    this(target, target.getWindow().getDecorView());
  }

  public BQZPDetailsActivity_ViewBinding(BQZPDetailsActivity target, View source) {
    this.target = target;

    // Each lookup fails at once if the id is absent under source or the view is not of the given
    // class. The quoted field name goes into that failure's message.
    target.closeImage = Utils.findRequiredViewAsType(source, R.id.close_image, "field 'closeImage'", ImageView.class);
    target.ivDetailsBq = Utils.findRequiredViewAsType(source, R.id.iv_details_bq, "field 'ivDetailsBq'", ImageView.class);
    target.tvTitleBqzp = Utils.findRequiredViewAsType(source, R.id.tv_title_bqzp, "field 'tvTitleBqzp'", TextView.class);
    target.tvTypeBqzp = Utils.findRequiredViewAsType(source, R.id.tv_type_bqzp, "field 'tvTypeBqzp'", TextView.class);
    target.tvIntroductionBqzp = Utils.findRequiredViewAsType(source, R.id.tv_introduction_bqzp, "field 'tvIntroductionBqzp'", TextView.class);
    target.tvMoneyBqzp = Utils.findRequiredViewAsType(source, R.id.tv_money_bqzp, "field 'tvMoneyBqzp'", TextView.class);
    target.tvOwner = Utils.findRequiredViewAsType(source, R.id.tv_owner, "field 'tvOwner'", TextView.class);
    target.tvAuthorName = Utils.findRequiredViewAsType(source, R.id.tv_author_name, "field 'tvAuthorName'", TextView.class);
    target.tvAddressBq = Utils.findRequiredViewAsType(source, R.id.tv_address_bq, "field 'tvAddressBq'", TextView.class);
    target.tvCzTimesBq = Utils.findRequiredViewAsType(source, R.id.tv_cz_times_bq, "field 'tvCzTimesBq'", TextView.class);
    target.tvMsBq = Utils.findRequiredViewAsType(source, R.id.tv_ms_bq, "field 'tvMsBq'", TextView.class);
    target.tvPathBq = Utils.findRequiredViewAsType(source, R.id.tv_path_bq, "field 'tvPathBq'", TextView.class);
    target.ivZsBq = Utils.findRequiredViewAsType(source, R.id.iv_zs_bq, "field 'ivZsBq'", ImageView.class);
    target.tvCauseBq = Utils.findRequiredViewAsType(source, R.id.tv_cause_bq, "field 'tvCauseBq'", TextView.class);
  }

  @Override
  public void unbind() {
    BQZPDetailsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so that a second unbind hits the check above and throws instead of
    // running again.
    this.target = null;

    target.closeImage = null;
    target.ivDetailsBq = null;
    target.tvTitleBqzp = null;
    target.tvTypeBqzp = null;
    target.tvIntroductionBqzp = null;
    target.tvMoneyBqzp = null;
    target.tvOwner = null;
    target.tvAuthorName = null;
    target.tvAddressBq = null;
    target.tvCzTimesBq = null;
    target.tvMsBq = null;
    target.tvPathBq = null;
    target.ivZsBq = null;
    target.tvCauseBq = null;
  }
}
