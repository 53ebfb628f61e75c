/*
 * Finds the five views that MessageListFragment uses by id and stores them in its fields. Each
 * lookup is required, so a layout missing any of these ids fails while binding. unbind clears the
 * fields once and rejects a second call.
 */
package com.pelnemex.view.message;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelnemex.R;

public class MessageListFragment_ViewBinding implements Unbinder {
  private MessageListFragment target;

  @UiThread
  public MessageListFragment_ViewBinding(MessageListFragment target, View source) {
    this.target = target;

    target.viewLayout = Utils.findRequiredViewAsType(source, R.id.view_layout, "field 'viewLayout'", TextView.class);
    target.seachImage = Utils.findRequiredViewAsType(source, R.id.seach_image, "field 'seachImage'", ImageView.class);
    target.magessFriedRcy = Utils.findRequiredViewAsType(source, R.id.magess_fried_rcy, "field 'magessFriedRcy'", RecyclerView.class);
    target.refreshLayoutId = Utils.findRequiredViewAsType(source, R.id.refresh_layout_id, "field 'refreshLayoutId'", SwipeRefreshLayout.class);
    target.magessJiaBtn = Utils.findRequiredViewAsType(source, R.id.magess_jia_btn, "field 'magessJiaBtn'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MessageListFragment target = this.target;
    // target is cleared before the fields, so after this point a repeated unbind throws instead of
    // running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewLayout = null;
    target.seachImage = null;
    target.magessFriedRcy = null;
    target.refreshLayoutId = null;
    target.magessJiaBtn = null;
  }
}
