/*
 * Connects WeiQuanGuanLiActivity's view fields to views found under a root view and routes clicks
 * on the close image and the three tabs to its onclick method. The constructor must run before the
 * activity uses those fields. unbind reverses every step, nulling the fields and detaching the
 * four listeners, and may be called only once.
 */
package com.pelnemex.view.home;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelnemex.R;

public class WeiQuanGuanLiActivity_ViewBinding implements Unbinder {
  private WeiQuanGuanLiActivity target;

  /**
   * Kept so unbind can remove the click listener; the three tab view fields below serve the same
   * purpose.
   */
  private View closeImageView;

  private View weiquaningView;

  private View weiquanoverView;

  private View weiquanfailureView;

  public WeiQuanGuanLiActivity_ViewBinding(WeiQuanGuanLiActivity target) {
    // When only the activity is given, the search root is its window's decor view, which contains
    // the whole content layout.
    this(target, target.getWindow().getDecorView());
  }

  public WeiQuanGuanLiActivity_ViewBinding(final WeiQuanGuanLiActivity target, View source) {
    this.target = target;

    View view;
    // If the id is absent, findRequiredView throws an exception that names the field and method
    // from this description, so the field is never left null.
    view = Utils.findRequiredView(source, R.id.close_image, "field 'closeImage' and method 'onclick'");
    target.closeImage = Utils.castView(view, R.id.close_image, "field 'closeImage'", ImageView.class);
    closeImageView = view;
    // DebouncingOnClickListener ignores clicks that come too soon after one it has handled, so a
    // quick double tap runs onclick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.weiquaning, "field 'weiquaning' and method 'onclick'");
    target.weiquaning = Utils.castView(view, R.id.weiquaning, "field 'weiquaning'", TextView.class);
    weiquaningView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.weiquanover, "field 'weiquanover' and method 'onclick'");
    target.weiquanover = Utils.castView(view, R.id.weiquanover, "field 'weiquanover'", TextView.class);
    weiquanoverView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.weiquanfailure, "field 'weiquanfailure' and method 'onclick'");
    target.weiquanfailure = Utils.castView(view, R.id.weiquanfailure, "field 'weiquanfailure'", TextView.class);
    weiquanfailureView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    // These two views have no click handler, so each is looked up and cast in a single call.
    target.llTitle = Utils.findRequiredViewAsType(source, R.id.ll_title, "field 'llTitle'", LinearLayout.class);
    target.rvWeiquan = Utils.findRequiredViewAsType(source, R.id.rv_weiquan, "field 'rvWeiquan'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    WeiQuanGuanLiActivity target = this.target;
    // A second unbind throws here because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.closeImage = null;
    target.weiquaning = null;
    target.weiquanover = null;
    target.weiquanfailure = null;
    target.llTitle = null;
    target.rvWeiquan = null;

    // Detaching the listeners keeps a click after unbinding from reaching onclick on an activity
    // whose view fields are now null.
    closeImageView.setOnClickListener(null);
    closeImageView = null;
    weiquaningView.setOnClickListener(null);
    weiquaningView = null;
    weiquanoverView.setOnClickListener(null);
    weiquanoverView = null;
    weiquanfailureView.setOnClickListener(null);
    weiquanfailureView = null;
  }
}
