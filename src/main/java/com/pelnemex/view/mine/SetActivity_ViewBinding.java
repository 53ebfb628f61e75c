/*
 * Binds SetActivity's views and clicks to a view tree. The constructor finds each required view by
 * id, stores the ones the activity keeps in its fields, and attaches a DebouncingOnClickListener
 * that forwards every click to target.onclick. It keeps its own reference to each clickable view
 * so that unbind can detach the listeners. unbind may run only once, because a second call throws
 * IllegalStateException.
 */
package com.pelnemex.view.mine;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelnemex.R;

public class SetActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null here marks the binding as already released.
   */
  private SetActivity target;

  /**
   * Each *View field holds a clickable view only so that unbind can remove its listener. They are
   * kept apart from the target's fields because some ids bind a method but no field.
   */
  private View orderParticularsFinshView;

  private View quitLoginIdView;

  private View rlZhuxiaoView;

  private View privacyPolicyIdView;

  private View serviceAgreementIdView;

  private View rlCacheView;

  private View rlAboutOurView;

  private View rlKfView;

  public SetActivity_ViewBinding(SetActivity target) {
    // Uses the activity's decor view as the root, so the lookup covers the whole window's content.
    this(target, target.getWindow().getDecorView());
  }

  public SetActivity_ViewBinding(final SetActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is missing, and the description string names the field
    // and method it was needed for, to appear in that error.
    view = Utils.findRequiredView(source, R.id.order_particulars_finsh, "field 'orderParticularsFinsh' and method 'onclick'");
    target.orderParticularsFinsh = Utils.castView(view, R.id.order_particulars_finsh, "field 'orderParticularsFinsh'", ImageView.class);
    orderParticularsFinshView = view;
    // The debouncing listener ignores further clicks until the main thread has re-enabled it, so a
    // quick double tap reaches onclick once; all such listeners share that gate.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    // tvCache is bound as a field only and gets no listener; its row, rl_cache, takes the clicks.
    target.tvCache = Utils.findRequiredViewAsType(source, R.id.tv_cache, "field 'tvCache'", TextView.class);
    view = Utils.findRequiredView(source, R.id.quit_login_id, "field 'quitLoginId' and method 'onclick'");
    target.quitLoginId = Utils.castView(view, R.id.quit_login_id, "field 'quitLoginId'", TextView.class);
    quitLoginIdView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    // rl_zhuxiao and the ids after it bind only the onclick method, so the activity gets no field
    // for them.
    view = Utils.findRequiredView(source, R.id.rl_zhuxiao, "method 'onclick'");
    rlZhuxiaoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.privacy_policy_id, "method 'onclick'");
    privacyPolicyIdView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.service_agreement_id, "method 'onclick'");
    serviceAgreementIdView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_cache, "method 'onclick'");
    rlCacheView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_about_our, "method 'onclick'");
    rlAboutOurView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_kf, "method 'onclick'");
    rlKfView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SetActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Works through the local copy, because this.target is already null; the activity's fields are
    // cleared first, then every listener is detached.
    target.orderParticularsFinsh = null;
    target.tvCache = null;
    target.quitLoginId = null;

    orderParticularsFinshView.setOnClickListener(null);
    orderParticularsFinshView = null;
    quitLoginIdView.setOnClickListener(null);
    quitLoginIdView = null;
    rlZhuxiaoView.setOnClickListener(null);
    rlZhuxiaoView = null;
    privacyPolicyIdView.setOnClickListener(null);
    privacyPolicyIdView = null;
    serviceAgreementIdView.setOnClickListener(null);
    serviceAgreementIdView = null;
    rlCacheView.setOnClickListener(null);
    rlCacheView = null;
    rlAboutOurView.setOnClickListener(null);
    rlAboutOurView = null;
    rlKfView.setOnClickListener(null);
    rlKfView = null;
  }
}
