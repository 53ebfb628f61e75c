/*
 * Connects MySellDetailsActivity's thirteen annotated view fields to its layout and routes taps on
 * the close image to the activity's onclick. The close image is the only view given a listener, so
 * it alone is kept in a private field for unbind to detach. Every other view is looked up and cast
 * in one step. A missing id or a wrong view type throws while the activity is being bound. unbind
 * clears all thirteen fields and may be called only once.
 */
package com.pelnemex.view.mine;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelnemex.R;

public class MySellDetailsActivity_ViewBinding implements Unbinder {
  private MySellDetailsActivity target;

  private View view7f0800ed;

  public MySellDetailsActivity_ViewBinding(MySellDetailsActivity target) {
    // Uses the window's decor view as the root, so the activity's content view must already be
    // set.
    this(target, target.getWindow().getDecorView());
  }

  public MySellDetailsActivity_ViewBinding(MySellDetailsActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.close_image, "field 'closeImage' and method 'onclick'");
    target.closeImage = Utils.castView(view, R.id.close_image, "field 'closeImage'", ImageView.class);
    view7f0800ed = view;
    // The debouncing listener suppresses rapid repeat taps before calling onclick, so a quick
    // double tap does not call finish twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    target.ivDetailsBq = Utils.findRequiredViewAsType(source, R.id.iv_details_bq, "field 'ivDetailsBq'", ImageView.class);
    target.tvTitleBqzp = Utils.findRequiredViewAsType(source, R.id.tv_title_bqzp, "field 'tvTitleBqzp'", TextView.class);
    target.tvTypeBqzp = Utils.findRequiredViewAsType(source, R.id.tv_type_bqzp, "field 'tvTypeBqzp'", TextView.class);
    target.tvIntroductionBqzp = Utils.findRequiredViewAsType(source, R.id.tv_introduction_bqzp, "field 'tvIntroductionBqzp'", TextView.class);
    target.tvMoneyBqzp = Utils.findRequiredViewAsType(source, R.id.tv_money_bqzp, "field 'tvMoneyBqzp'", TextView.class);
    target.ivStatus = Utils.findRequiredViewAsType(source, R.id.iv_status, "field 'ivStatus'", ImageView.class);
    target.tvOwner = Utils.findRequiredViewAsType(source, R.id.tv_owner, "field 'tvOwner'", TextView.class);
    target.tvAuthorName = Utils.findRequiredViewAsType(source, R.id.tv_author_name, "field 'tvAuthorName'", TextView.class);
    target.tvAddressBq = Utils.findRequiredViewAsType(source, R.id.tv_address_bq, "field 'tvAddressBq'", TextView.class);
    target.tvCzTimesBq = Utils.findRequiredViewAsType(source, R.id.tv_cz_times_bq, "field 'tvCzTimesBq'", TextView.class);
    target.tvMsBq = Utils.findRequiredViewAsType(source, R.id.tv_ms_bq, "field 'tvMsBq'", TextView.class);
    target.tvData = Utils.findRequiredViewAsType(source, R.id.tv_data, "field 'tvData'", TextView.class);
  }

  @Override
  public void unbind() {
    MySellDetailsActivity target = this.target;
    // Guards against a second unbind, which would otherwise fail on the listener field that was
    // already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later unbind hit the guard above.
    this.target = null;

    target.closeImage = null;
    target.ivDetailsBq = null;
    target.tvTitleBqzp = null;
    target.tvTypeBqzp = null;
    target.tvIntroductionBqzp = null;
    target.tvMoneyBqzp = null;
    target.ivStatus = null;
    target.tvOwner = null;
    target.tvAuthorName = null;
    target.tvAddressBq = null;
    target.tvCzTimesBq = null;
    target.tvMsBq = null;
    target.tvData = null;

    // The listener captured the activity, so detaching it stops the close view from keeping the
    // activity reachable.
    view7f0800ed.setOnClickListener(null);
    view7f0800ed = null;
  }
}
