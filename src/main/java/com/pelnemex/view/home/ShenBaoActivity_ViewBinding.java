/*
 * Connects ShenBaoActivity's views to its fields and sends taps on the close button and the four
 * tabs to its onclick method. The constructor looks up each required view and casts it to its
 * field type. For each clickable view it also keeps the view in a matching Click field and
 * installs a DebouncingOnClickListener that forwards the tapped view. unbind nulls the activity's
 * fields, removes those listeners, and throws if called twice.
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

public class ShenBaoActivity_ViewBinding implements Unbinder {
  private ShenBaoActivity target;

  /**
   * Clickable views are kept here so unbind can detach their listeners after the activity's fields
   * are cleared.
   */
  private View closeImageClick;
  private View shenqingClick;
  private View updateClick;
  private View offClick;
  private View bufaClick;

  public ShenBaoActivity_ViewBinding(ShenBaoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ShenBaoActivity_ViewBinding(final ShenBaoActivity target, View source) {
    this.target = target;

    View view;
    // One lookup serves both the field and the click handler, and the error text names both if the
    // id is missing.
    view = Utils.findRequiredView(source, R.id.close_image, "field 'closeImage' and method 'onclick'");
    target.closeImage = Utils.castView(view, R.id.close_image, "field 'closeImage'", ImageView.class);
    closeImageClick = view;
    // The debouncing listener drops further taps until the main thread has handled the previous
    // one, then passes the tapped view so onclick can switch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onclick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.shenqing, "field 'shenqing' and method 'onclick'");
    target.shenqing = Utils.castView(view, R.id.shenqing, "field 'shenqing'", TextView.class);
    shenqingClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onclick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.update, "field 'update' and method 'onclick'");
    target.update = Utils.castView(view, R.id.update, "field 'update'", TextView.class);
    updateClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onclick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.off, "field 'off' and method 'onclick'");
    target.off = Utils.castView(view, R.id.off, "field 'off'", TextView.class);
    offClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onclick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.bufa, "field 'bufa' and method 'onclick'");
    target.bufa = Utils.castView(view, R.id.bufa, "field 'bufa'", TextView.class);
    bufaClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onclick(clicked);
      }
    });
    // Views without click handlers use the combined find-and-cast lookup.
    target.llTitle = Utils.findRequiredViewAsType(source, R.id.ll_title, "field 'llTitle'", LinearLayout.class);
    target.rvShenbao = Utils.findRequiredViewAsType(source, R.id.rv_shenbao, "field 'rvShenbao'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    ShenBaoActivity target = this.target;
    // A second call finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.closeImage = null;
    target.shenqing = null;
    target.update = null;
    target.off = null;
    target.bufa = null;
    target.llTitle = null;
    target.rvShenbao = null;

    // Listeners are removed as well as references dropped, because each listener still reaches the
    // activity through the captured target.
    closeImageClick.setOnClickListener(null);
    closeImageClick = null;
    shenqingClick.setOnClickListener(null);
    shenqingClick = null;
    updateClick.setOnClickListener(null);
    updateClick = null;
    offClick.setOnClickListener(null);
    offClick = null;
    bufaClick.setOnClickListener(null);
    bufaClick = null;
  }
}
