/*
 * Connects each view field of ProudctionDetailsActivity to its view in a layout, and clears those
 * fields again in unbind. The one-argument constructor searches the activity window's decor view,
 * while the two-argument one searches any root view it is given. unbind releases the activity and
 * sets every field to null, and it may run only once.
 */
package com.pelnemex.view.home;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelnemex.R;

public class ProudctionDetailsActivity_ViewBinding implements Unbinder {
  /**
   * Kept so unbind can reach the fields; set to null by unbind, which is how a second call is
   * detected.
   */
  private ProudctionDetailsActivity target;

  public ProudctionDetailsActivity_ViewBinding(ProudctionDetailsActivity target) {
    // Searches from the window's decor view, so the activity's content view must already be set or
    // the lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  public ProudctionDetailsActivity_ViewBinding(ProudctionDetailsActivity target, View source) {
    this.target = target;

    // Each lookup takes the view id, a field description used in the error message and the
    // expected class; findRequiredViewAsType throws if the view is absent or of another type, so
    // layout and fields must stay in step.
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
    target.ivStatus = Utils.findRequiredViewAsType(source, R.id.iv_status, "field 'ivStatus'", ImageView.class);
    target.rlYuanyin = Utils.findRequiredViewAsType(source, R.id.rl_yuanyin, "field 'rlYuanyin'", LinearLayout.class);
    target.tvYuanyin = Utils.findRequiredViewAsType(source, R.id.tv_yuanyin, "field 'tvYuanyin'", TextView.class);
  }

  @Override
  public void unbind() {
    ProudctionDetailsActivity target = this.target;
    // A second unbind throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping these references means the activity no longer holds its views after unbinding.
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
    target.ivStatus = null;
    target.rlYuanyin = null;
    target.tvYuanyin = null;
  }
}
