/*
 * Connects ApproveThreeActivity's annotated fields to views in a layout and routes clicks on six
 * of them to onViewClicked. The constructor looks up each required view by ID, casts it to the
 * field's type and stores it. Clickable views are also kept in the numbered fields so unbind can
 * detach their listeners. unbind clears the target's view fields and listeners, and it may run
 * only once.
 */
package com.pelnemex.view.personal;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelnemex.R;

/**
 * Keeps the target until unbind, which uses the null state of this field to detect a second call.
 */
public class ApproveThreeActivity_ViewBinding implements Unbinder {
  private ApproveThreeActivity target;

  /**
   * Each numbered field keeps one clicked view for listener removal; the constructor sets which
   * view goes where, e.g. view2131231735 holds sfz_zheng_iv.
   */
  private View view2131231735;

  private View view2131231734;

  private View view2131231411;

  private View view2131231122;

  private View view2131230951;

  private View view2131231882;

  /**
   * Searches from the window's decor view, so the activity's content view must already be set when
   * this runs.
   */
  public ApproveThreeActivity_ViewBinding(ApproveThreeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * findRequiredView throws when an ID is missing under source, and the quoted description names
   * the field and method in that error.
   */
  public ApproveThreeActivity_ViewBinding(final ApproveThreeActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.three_finish, "field 'threeFinish' and method 'onViewClicked'");
    target.threeFinish = Utils.castView(view, R.id.three_finish, "field 'threeFinish'", ImageView.class);
    view2131231734 = view;
    // DebouncingOnClickListener filters out rapid repeat clicks before passing the clicked view to
    // onViewClicked, which switches on its ID.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.sfz_zheng_iv, "field 'sfzZhengIv' and method 'onViewClicked'");
    target.sfzZhengIv = Utils.castView(view, R.id.sfz_zheng_iv, "field 'sfzZhengIv'", ImageView.class);
    view2131231735 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.sfz_fan_iv, "field 'sfzFanIv' and method 'onViewClicked'");
    target.sfzFanIv = Utils.castView(view, R.id.sfz_fan_iv, "field 'sfzFanIv'", ImageView.class);
    view2131231411 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mine_approve_three_btn, "field 'mineApproveThreeBtn' and method 'onViewClicked'");
    target.mineApproveThreeBtn = Utils.castView(view, R.id.mine_approve_three_btn, "field 'mineApproveThreeBtn'", Button.class);
    view2131231122 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // These editors get no click listener, so they need no numbered field for unbinding.
    target.etRealname = Utils.findRequiredViewAsType(source, R.id.et_realname, "field 'etRealname'", EditText.class);
    target.etCardno = Utils.findRequiredViewAsType(source, R.id.et_cardno, "field 'etCardno'", EditText.class);
    target.etMobile = Utils.findRequiredViewAsType(source, R.id.et_mobile, "field 'etMobile'", EditText.class);
    target.etCaptcha = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'etCaptcha'", EditText.class);
    target.etEmil = Utils.findRequiredViewAsType(source, R.id.et_Emil, "field 'etEmil'", EditText.class);
    target.etAddress = Utils.findRequiredViewAsType(source, R.id.etAddress, "field 'etAddress'", EditText.class);
    view = Utils.findRequiredView(source, R.id.get_magess_number, "field 'getMagessNumber' and method 'onViewClicked'");
    target.getMagessNumber = Utils.castView(view, R.id.get_magess_number, "field 'getMagessNumber'", TextView.class);
    view2131230951 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.cityName, "field 'cityName' and method 'onViewClicked'");
    target.cityName = Utils.castView(view, R.id.cityName, "field 'cityName'", TextView.class);
    view2131231882 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ApproveThreeActivity target = this.target;
    // A second call throws because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing these fields drops the activity's references to its views.
    target.threeFinish = null;
    target.sfzZhengIv = null;
    target.sfzFanIv = null;
    target.mineApproveThreeBtn = null;
    target.etRealname = null;
    target.etCardno = null;
    target.etMobile = null;
    target.etCaptcha = null;
    target.etEmil = null;
    target.etAddress = null;
    target.getMagessNumber = null;
    target.cityName = null;

    // Removing each listener stops these views from calling into the activity after unbind.
    view2131231734.setOnClickListener(null);
    view2131231734 = null;
    view2131231735.setOnClickListener(null);
    view2131231735 = null;
    view2131231411.setOnClickListener(null);
    view2131231411 = null;
    view2131231122.setOnClickListener(null);
    view2131231122 = null;
    view2131230951.setOnClickListener(null);
    view2131230951 = null;
    view2131231882.setOnClickListener(null);
    view2131231882 = null;
  }
}
