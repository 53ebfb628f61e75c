/*
 * Connects a CertificateOffActivity to its layout. The constructor finds each required view under
 * a root view, stores it in the activity's fields, and sends clicks on four of those views to the
 * activity's onclick method. It keeps those four views here so unbind can remove their listeners
 * later. unbind must follow construction and may run only once.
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

public class CertificateOffActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind. A null value means the bindings were already
   * released.
   */
  private CertificateOffActivity target;

  /**
   * Each of the four view fields holds a view whose clicks go to target.onclick. They are kept
   * only so unbind can remove the listener.
   */
  private View view7f0800ed;

  private View view7f08035c;

  /**
   * Holds the drop-down arrow, which has no field on the activity, so this is the only reference
   * to it here.
   */
  private View view7f08024d;

  private View view7f0805b1;

  public CertificateOffActivity_ViewBinding(CertificateOffActivity target) {
    // Uses the window's decor view as the root, so the activity's layout must already be set when
    // this runs.
    this(target, target.getWindow().getDecorView());
  }

  public CertificateOffActivity_ViewBinding(final CertificateOffActivity target, View source) {
    this.target = target;

    View view;
    // If the id is missing, the lookup throws with this field and method text in its message, so a
    // layout without any of these views fails at bind time.
    view = Utils.findRequiredView(source, R.id.close_image, "field 'closeImage' and method 'onclick'");
    target.closeImage = Utils.castView(view, R.id.close_image, "field 'closeImage'", ImageView.class);
    view7f0800ed = view;
    // The debouncing listener ignores further clicks until its reset runs, so a quick double tap
    // calls onclick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    target.proudctionNameId = Utils.findRequiredViewAsType(source, R.id.proudction_name_id, "field 'proudctionNameId'", EditText.class);
    target.proudctionJianjieId = Utils.findRequiredViewAsType(source, R.id.proudction_jianjie_id, "field 'proudctionJianjieId'", EditText.class);
    target.proudctionTypeId = Utils.findRequiredViewAsType(source, R.id.proudction_type_id, "field 'proudctionTypeId'", TextView.class);
    target.zhuquanrenId = Utils.findRequiredViewAsType(source, R.id.zhuquanren_id, "field 'zhuquanrenId'", EditText.class);
    // Bound as a plain View with no cast, so a view of any type with this id is accepted.
    target.viewItem4 = Utils.findRequiredView(source, R.id.view_item4, "field 'viewItem4'");
    target.authorId = Utils.findRequiredViewAsType(source, R.id.author_id, "field 'authorId'", EditText.class);
    target.creationAddressId = Utils.findRequiredViewAsType(source, R.id.creation_address_id, "field 'creationAddressId'", EditText.class);
    target.craetionTimeId = Utils.findRequiredViewAsType(source, R.id.craetion_time_id, "field 'craetionTimeId'", EditText.class);
    view = Utils.findRequiredView(source, R.id.production_zs_id, "field 'productionZsId' and method 'onclick'");
    target.productionZsId = Utils.castView(view, R.id.production_zs_id, "field 'productionZsId'", ImageView.class);
    view7f08035c = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    target.proudctionReasonId = Utils.findRequiredViewAsType(source, R.id.proudction_reason_id, "field 'proudctionReasonId'", EditText.class);
    view = Utils.findRequiredView(source, R.id.xiayibu_bnt_id, "field 'xiayibuBntId' and method 'onclick'");
    target.xiayibuBntId = Utils.castView(view, R.id.xiayibu_bnt_id, "field 'xiayibuBntId'", TextView.class);
    view7f0805b1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    // Only a click handler is bound for this view; it is not stored on the activity.
    view = Utils.findRequiredView(source, R.id.iv_xiala, "method 'onclick'");
    view7f08024d = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    CertificateOffActivity target = this.target;
    // Calling unbind a second time throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.closeImage = null;
    target.proudctionNameId = null;
    target.proudctionJianjieId = null;
    target.proudctionTypeId = null;
    target.zhuquanrenId = null;
    target.viewItem4 = null;
    target.authorId = null;
    target.creationAddressId = null;
    target.craetionTimeId = null;
    target.productionZsId = null;
    target.proudctionReasonId = null;
    target.xiayibuBntId = null;

    // Clearing each listener drops the anonymous listener's reference to the activity, so these
    // views stop keeping it reachable.
    view7f0800ed.setOnClickListener(null);
    view7f0800ed = null;
    view7f08035c.setOnClickListener(null);
    view7f08035c = null;
    view7f0805b1.setOnClickListener(null);
    view7f0805b1 = null;
    view7f08024d.setOnClickListener(null);
    view7f08024d = null;
  }
}
