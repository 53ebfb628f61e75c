/*
 * Binds the PickerPathActivity's three tab texts, three pull-to-load lists and the cancel and
 * confirm buttons to its fields. It routes clicks on the five clickable views to the activity's
 * onclick through debouncing listeners. References to the clicked views are kept so that unbind,
 * which may run only once, can detach their listeners after nulling the activity's fields.
 */
package com.pelnemex.view.home;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelnemex.R;
import com.wuxiaolong.pullloadmorerecyclerview.PullLoadMoreRecyclerView;

public class PickerPathActivity_ViewBinding implements Unbinder {
  private PickerPathActivity target;

  private View tvArticleView;

  private View tvVideoView;

  private View tvVlogView;

  private View cancelBntidView;

  private View confirmBntidView;

  public PickerPathActivity_ViewBinding(PickerPathActivity target) {
    // The decor view is the search root, so the layout must already be set on the window.
    this(target, target.getWindow().getDecorView());
  }

  public PickerPathActivity_ViewBinding(final PickerPathActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is missing, and castView throws if the view is not a
    // TextView, naming the field in the message.
    view = Utils.findRequiredView(source, R.id.tv_article, "field 'tvArticle' and method 'onclick'");
    target.tvArticle = Utils.castView(view, R.id.tv_article, "field 'tvArticle'", TextView.class);
    // This is kept for unbind, since target.tvArticle is set to null before the listeners are
    // cleared.
    tvArticleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // All five views call the same onclick, which tells them apart by view id.
        target.onclick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_video, "field 'tvVideo' and method 'onclick'");
    target.tvVideo = Utils.castView(view, R.id.tv_video, "field 'tvVideo'", TextView.class);
    tvVideoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onclick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_vlog, "field 'tvVlog' and method 'onclick'");
    target.tvVlog = Utils.castView(view, R.id.tv_vlog, "field 'tvVlog'", TextView.class);
    tvVlogView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onclick(v);
      }
    });
    // The three lists get no listener here; their item taps come through the adapters instead.
    target.rvArtic = Utils.findRequiredViewAsType(source, R.id.rv_artic, "field 'rvArtic'", PullLoadMoreRecyclerView.class);
    target.rvVideo = Utils.findRequiredViewAsType(source, R.id.rv_video, "field 'rvVideo'", PullLoadMoreRecyclerView.class);
    target.rvVlog = Utils.findRequiredViewAsType(source, R.id.rv_vlog, "field 'rvVlog'", PullLoadMoreRecyclerView.class);
    view = Utils.findRequiredView(source, R.id.cancel_bntid, "field 'cancelBntid' and method 'onclick'");
    target.cancelBntid = Utils.castView(view, R.id.cancel_bntid, "field 'cancelBntid'", TextView.class);
    cancelBntidView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onclick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.confirm_bntid, "field 'confirmBntid' and method 'onclick'");
    target.confirmBntid = Utils.castView(view, R.id.confirm_bntid, "field 'confirmBntid'", TextView.class);
    confirmBntidView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onclick(v);
      }
    });
  }

  @Override
  public void unbind() {
    PickerPathActivity target = this.target;
    // A repeated unbind throws instead of dereferencing views that are already nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvArticle = null;
    target.tvVideo = null;
    target.tvVlog = null;
    target.rvArtic = null;
    target.rvVideo = null;
    target.rvVlog = null;
    target.cancelBntid = null;
    target.confirmBntid = null;

    // The listeners hold the activity through target, so removing them frees it from the views.
    tvArticleView.setOnClickListener(null);
    tvArticleView = null;
    tvVideoView.setOnClickListener(null);
    tvVideoView = null;
    tvVlogView.setOnClickListener(null);
    tvVlogView = null;
    cancelBntidView.setOnClickListener(null);
    cancelBntidView = null;
    confirmBntidView.setOnClickListener(null);
    confirmBntidView = null;
  }
}
