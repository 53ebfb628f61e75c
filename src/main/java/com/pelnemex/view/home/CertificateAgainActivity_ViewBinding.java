/*
 * Binds the views of the CertificateAgainActivity layout to the activity's fields and routes
 * clicks on four of them to its single onclick method, using ButterKnife's lookup helpers. The
 * constructor must run after the activity's layout is in place, because every lookup is required
 * and fails when its id is absent. unbind reverses the work: it clears the activity's fields and
 * detaches the listeners, and it may be called only once.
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

public class CertificateAgainActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity until unbind; a null value marks the bindings as already cleared.
   */
  private CertificateAgainActivity target;

  /**
   * Kept only so unbind can detach this view's click listener; the next three view fields serve
   * the same purpose.
   */
  private View closeImageView;

  private View ivPathView;

  private View xiayibuBntView;

  private View ivXialaView;

  /**
   * Uses the window's decor view as the search root, so every id is looked up across the whole
   * window rather than in one subtree.
   */
  public CertificateAgainActivity_ViewBinding(CertificateAgainActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public CertificateAgainActivity_ViewBinding(final CertificateAgainActivity target, View source) {
    this.target = target;

    View view;
    // Throws if no view with this id exists; the description string names the field and method in
    // that error message.
    view = Utils.findRequiredView(source, R.id.close_image, "field 'closeImage' and method 'onclick'");
    target.closeImage = Utils.castView(view, R.id.close_image, "field 'closeImage'", ImageView.class);
    closeImageView = view;
    // All four listeners call the same onclick, which must tell the clicks apart by the clicked
    // view; each anonymous listener captures target.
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
    view = Utils.findRequiredView(source, R.id.iv_path, "field 'ivPath' and method 'onclick'");
    target.ivPath = Utils.castView(view, R.id.iv_path, "field 'ivPath'", ImageView.class);
    ivPathView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onclick(clicked);
      }
    });
    target.proudctionMagessId = Utils.findRequiredViewAsType(source, R.id.proudction_magess_id, "field 'proudctionMagessId'", EditText.class);
    target.proudctionReasonId = Utils.findRequiredViewAsType(source, R.id.proudction_reason_id, "field 'proudctionReasonId'", EditText.class);
    view = Utils.findRequiredView(source, R.id.xiayibu_bnt_id, "field 'xiayibuBntId' and method 'onclick'");
    target.xiayibuBntId = Utils.castView(view, R.id.xiayibu_bnt_id, "field 'xiayibuBntId'", TextView.class);
    xiayibuBntView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onclick(clicked);
      }
    });
    target.llCert = Utils.findRequiredViewAsType(source, R.id.ll_cert, "field 'llCert'", LinearLayout.class);
    // This view is looked up only for its click and is not stored on the activity, so unbind
    // clears no field for it.
    view = Utils.findRequiredView(source, R.id.iv_xiala, "method 'onclick'");
    ivXialaView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onclick(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    CertificateAgainActivity target = this.target;
    // A second call to unbind throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before anything else, so any later call fails the check above.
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
    target.ivPath = null;
    target.proudctionMagessId = null;
    target.proudctionReasonId = null;
    target.xiayibuBntId = null;
    target.llCert = null;

    // Removing the listeners drops the views' references to the captured activity; nulling the
    // fields alone would leave those references in place.
    closeImageView.setOnClickListener(null);
    closeImageView = null;
    ivPathView.setOnClickListener(null);
    ivPathView = null;
    xiayibuBntView.setOnClickListener(null);
    xiayibuBntView = null;
    ivXialaView.setOnClickListener(null);
    ivXialaView = null;
  }
}
