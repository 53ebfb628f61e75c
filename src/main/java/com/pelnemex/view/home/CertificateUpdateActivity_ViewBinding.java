/*
 * Wires the views of a CertificateUpdateActivity layout into the activity's fields, sends clicks
 * on four of those views to the activity's onclick method, and undoes all of it in unbind. The
 * one-argument constructor uses the window's decor view as the search root and hands off to the
 * two-argument constructor. That constructor looks up each id, casts the view to the field's type
 * and, for clickable views, keeps the view in a private field so its listener can be detached
 * later. unbind may run only once after construction: it nulls the activity fields, clears the
 * four listeners and drops the stored views.
 */
package com.pelnemex.view.home;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelnemex.R;

public class CertificateUpdateActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound; unbind sets it to null, which is how a second unbind call is
   * detected.
   */
  private CertificateUpdateActivity target;

  /**
   * These four fields keep the views that carry click listeners, because unbind must reach them
   * again after the activity's own fields are cleared; only unbind reads them.
   */
  private View view7f0800ed;

  private View view7f08035c;

  private View view7f0805b1;

  private View view7f08024d;

  @UiThread
  public CertificateUpdateActivity_ViewBinding(CertificateUpdateActivity target) {
    // Using the decor view means every lookup below searches the whole window content, so ids
    // anywhere in the activity's layout are found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CertificateUpdateActivity_ViewBinding(final CertificateUpdateActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws IllegalStateException, quoting this description, when the id is
    // absent, so a layout missing any of these ids fails at bind time rather than later on a null
    // field.
    view = Utils.findRequiredView(source, R.id.close_image, "field 'closeImage' and method 'onclick'");
    // castView reports a view of the wrong widget type the same way, naming the field.
    target.closeImage = Utils.castView(view, R.id.close_image, "field 'closeImage'", ImageView.class);
    view7f0800ed = view;
    // Each listener passes on the clicked view, so the single onclick method in the activity tells
    // the buttons apart by the view it receives; the debouncing base class drops a click that
    // arrives before the previous one has been handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onclick(clicked);
      }
    });
    target.jieshaoLayout = Utils.findRequiredViewAsType(source, R.id.jieshao_layout, "field 'jieshaoLayout'", RelativeLayout.class);
    target.proudctionNameId = Utils.findRequiredViewAsType(source, R.id.proudction_name_id, "field 'proudctionNameId'", EditText.class);
    target.proudctionJianjieId = Utils.findRequiredViewAsType(source, R.id.proudction_jianjie_id, "field 'proudctionJianjieId'", EditText.class);
    target.proudctionTypeId = Utils.findRequiredViewAsType(source, R.id.proudction_type_id, "field 'proudctionTypeId'", TextView.class);
    target.zhuquanrenId = Utils.findRequiredViewAsType(source, R.id.zhuquanren_id, "field 'zhuquanrenId'", EditText.class);
    target.authorId = Utils.findRequiredViewAsType(source, R.id.author_id, "field 'authorId'", EditText.class);
    target.creationAddressId = Utils.findRequiredViewAsType(source, R.id.creation_address_id, "field 'creationAddressId'", EditText.class);
    target.craetionTimeId = Utils.findRequiredViewAsType(source, R.id.craetion_time_id, "field 'craetionTimeId'", EditText.class);
    target.filePathId = Utils.findRequiredViewAsType(source, R.id.file_path_id, "field 'filePathId'", TextView.class);
    target.proudctionMagessId = Utils.findRequiredViewAsType(source, R.id.proudction_magess_id, "field 'proudctionMagessId'", EditText.class);
    view = Utils.findRequiredView(source, R.id.production_zs_id, "field 'productionZsId' and method 'onclick'");
    target.productionZsId = Utils.castView(view, R.id.production_zs_id, "field 'productionZsId'", ImageView.class);
    view7f08035c = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onclick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.xiayibu_bnt_id, "field 'xiayibuBntId' and method 'onclick'");
    target.xiayibuBntId = Utils.castView(view, R.id.xiayibu_bnt_id, "field 'xiayibuBntId'", TextView.class);
    view7f0805b1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onclick(clicked);
      }
    });
    target.llCert = Utils.findRequiredViewAsType(source, R.id.ll_cert, "field 'llCert'", LinearLayout.class);
    target.creation_time_text = Utils.findRequiredViewAsType(source, R.id.file_path_text, "field 'creation_time_text'", TextView.class);
    target.view_item7 = Utils.findRequiredView(source, R.id.view_item7, "field 'view_item7'");
    // This view has a click handler but no activity field, so it is kept only here, for unbind.
    view = Utils.findRequiredView(source, R.id.iv_xiala, "method 'onclick'");
    view7f08024d = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onclick(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CertificateUpdateActivity target = this.target;
    // A second unbind reaches this point with target already null and throws, instead of failing
    // later on the cleared view fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.closeImage = null;
    target.jieshaoLayout = null;
    target.proudctionNameId = null;
    target.proudctionJianjieId = null;
    target.proudctionTypeId = null;
    target.zhuquanrenId = null;
    target.authorId = null;
    target.creationAddressId = null;
    target.craetionTimeId = null;
    target.filePathId = null;
    target.proudctionMagessId = null;
    target.productionZsId = null;
    target.xiayibuBntId = null;
    target.llCert = null;
    target.creation_time_text = null;
    target.view_item7 = null;

    // Listeners are removed before the view references are dropped, so the views stop holding the
    // anonymous listeners, which capture the activity.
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
