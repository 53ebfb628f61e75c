/*
 * Connects the views of a CertificateApplicationActivity layout to that activity's fields and
 * routes clicks on four of them to its onclick method. The constructor looks up each view by id in
 * a source view and assigns it to the matching field, or just keeps it for the click wiring. It
 * remembers the clickable views in its own fields so unbind can detach their listeners. unbind
 * then nulls every field it set on the activity, and it may be called only once per binding.
 */
package com.pelnemex.view.home;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelnemex.R;

/**
 * Holds the activity while bound; unbind sets this to null, which is how a second unbind call is
 * detected.
 */
public class CertificateApplicationActivity_ViewBinding implements Unbinder {
  private CertificateApplicationActivity target;

  /**
   * Each of these four fields keeps one view that got a click listener, so unbind can remove that
   * listener later.
   */
  private View view7f0800ed;

  private View view7f0805b1;

  private View view7f08024d;

  private View view7f08023f;

  /**
   * Uses the window's decor view as the search root, so every bound id must exist somewhere in the
   * activity's current content.
   */
  public CertificateApplicationActivity_ViewBinding(CertificateApplicationActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * The source view is the root that every id is looked up under; a missing required view makes
   * findRequiredView fail with the quoted field or method name in its message.
   */
  public CertificateApplicationActivity_ViewBinding(final CertificateApplicationActivity target,
      View source) {
    this.target = target;

    View view;
    // closeImage both fills a field and takes a click, so it is fetched once as a plain View, then
    // cast, and then kept for listener removal.
    view = Utils.findRequiredView(source, R.id.close_image, "field 'closeImage' and method 'onclick'");
    target.closeImage = Utils.castView(view, R.id.close_image, "field 'closeImage'", ImageView.class);
    view7f0800ed = view;
    // DebouncingOnClickListener forwards a click to doClick, and all four clickable views share
    // the same target.onclick, which must branch on the clicked view's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onclick(clicked);
      }
    });
    // Views that only fill fields get no listener and are not kept here; unbind just nulls the
    // activity's reference to them.
    target.beijingImage = Utils.findRequiredViewAsType(source, R.id.beijing_image, "field 'beijingImage'", ImageView.class);
    target.viewLayout = Utils.findRequiredViewAsType(source, R.id.view_layout, "field 'viewLayout'", ImageView.class);
    target.jieshaoTextId = Utils.findRequiredViewAsType(source, R.id.jieshao_text_id, "field 'jieshaoTextId'", TextView.class);
    target.jieshaoLayout = Utils.findRequiredViewAsType(source, R.id.jieshao_layout, "field 'jieshaoLayout'", RelativeLayout.class);
    target.proudctionNameId = Utils.findRequiredViewAsType(source, R.id.proudction_name_id, "field 'proudctionNameId'", EditText.class);
    target.proudctionJianjieId = Utils.findRequiredViewAsType(source, R.id.proudction_jianjie_id, "field 'proudctionJianjieId'", EditText.class);
    target.proudctionTypeId = Utils.findRequiredViewAsType(source, R.id.proudction_type_id, "field 'proudctionTypeId'", TextView.class);
    target.zhuquanrenId = Utils.findRequiredViewAsType(source, R.id.zhuquanren_id, "field 'zhuquanrenId'", EditText.class);
    target.authorId = Utils.findRequiredViewAsType(source, R.id.author_id, "field 'authorId'", EditText.class);
    target.creationAddressId = Utils.findRequiredViewAsType(source, R.id.creation_address_id, "field 'creationAddressId'", EditText.class);
    target.craetionTimeId = Utils.findRequiredViewAsType(source, R.id.craetion_time_id, "field 'craetionTimeId'", EditText.class);
    target.titleId = Utils.findRequiredViewAsType(source, R.id.title_id, "field 'titleId'", TextView.class);
    target.filePathId = Utils.findRequiredViewAsType(source, R.id.file_path_id, "field 'filePathId'", TextView.class);
    target.proudctionMagessId = Utils.findRequiredViewAsType(source, R.id.proudction_magess_id, "field 'proudctionMagessId'", EditText.class);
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
    // iv_xiala and iv_path are bound only for clicks; no activity field receives them.
    view = Utils.findRequiredView(source, R.id.iv_xiala, "method 'onclick'");
    view7f08024d = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onclick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_path, "method 'onclick'");
    view7f08023f = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onclick(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    CertificateApplicationActivity target = this.target;
    // Guards against a second unbind, since the target and the kept views are already null after
    // the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.closeImage = null;
    target.beijingImage = null;
    target.viewLayout = null;
    target.jieshaoTextId = null;
    target.jieshaoLayout = null;
    target.proudctionNameId = null;
    target.proudctionJianjieId = null;
    target.proudctionTypeId = null;
    target.zhuquanrenId = null;
    target.authorId = null;
    target.creationAddressId = null;
    target.craetionTimeId = null;
    target.titleId = null;
    target.filePathId = null;
    target.proudctionMagessId = null;
    target.xiayibuBntId = null;
    target.llCert = null;

    // Listeners are removed before the references are dropped so the views stop calling into the
    // released activity.
    view7f0800ed.setOnClickListener(null);
    view7f0800ed = null;
    view7f0805b1.setOnClickListener(null);
    view7f0805b1 = null;
    view7f08024d.setOnClickListener(null);
    view7f08024d = null;
    view7f08023f.setOnClickListener(null);
    view7f08023f = null;
  }
}
