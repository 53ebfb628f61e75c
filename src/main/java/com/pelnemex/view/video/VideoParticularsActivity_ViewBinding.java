/*
 * Binds VideoParticularsActivity's views and click handlers. It finds the views by id, stores them
 * into the activity's fields and routes clicks on the close and follow views to onclick. unbind
 * undoes both steps and throws if called twice.
 */
package com.pelnemex.view.video;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.jzvd.JzvdStd;

import com.github.lzyzsd.jsbridge.BridgeWebView;
import com.pelnemex.R;

public class VideoParticularsActivity_ViewBinding implements Unbinder {
  private VideoParticularsActivity target;

  /**
   * Kept so unbind can remove the listener from the follow view after the activity field is
   * cleared.
   */
  private View tvGuanzhuView;

  private View ivFinishView;

  public VideoParticularsActivity_ViewBinding(VideoParticularsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public VideoParticularsActivity_ViewBinding(final VideoParticularsActivity target, View source) {
    this.target = target;

    View view;
    target.jzSubvideo = Utils.findRequiredViewAsType(source, R.id.subvideo, "field 'jzSubvideo'", JzvdStd.class);
    target.ivHead = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'ivHead'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.mWebView = Utils.findRequiredViewAsType(source, R.id.video_webview, "field 'mWebView'", BridgeWebView.class);
    // The follow view is both a bound field and a click target, so it is found once and then cast;
    // the message names both uses for the missing-view error.
    view = Utils.findRequiredView(source, R.id.tv_guanzhu, "field 'tvGuanzhu' and method 'onclick'");
    target.tvGuanzhu = Utils.castView(view, R.id.tv_guanzhu, "field 'tvGuanzhu'", TextView.class);
    tvGuanzhuView = view;
    // DebouncingOnClickListener ignores rapid repeat taps, and both listeners call the same
    // onclick, which switches on the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    // The close view is only a click target and has no field, so it is found without a cast.
    view = Utils.findRequiredView(source, R.id.iv_finish, "method 'onclick'");
    ivFinishView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    VideoParticularsActivity target = this.target;
    // target is nulled before the fields are cleared, so a repeated unbind fails here instead of
    // working on cleared views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.jzSubvideo = null;
    target.ivHead = null;
    target.tvName = null;
    target.tvTitle = null;
    target.mWebView = null;
    target.tvGuanzhu = null;

    // The listeners are removed as well as the fields cleared, so later taps do not reach the
    // unbound activity.
    tvGuanzhuView.setOnClickListener(null);
    tvGuanzhuView = null;
    ivFinishView.setOnClickListener(null);
    ivFinishView = null;
  }
}
