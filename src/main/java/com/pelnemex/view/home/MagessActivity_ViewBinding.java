/*
 * Connects MagessActivity's seven view fields to the views in its layout and clears them again.
 * Each constructor looks up every field's id under the given root view and checks it has the
 * expected type before assigning it, and unbind sets all fields back to null and can run only
 * once.
 */
package com.pelnemex.view.home;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelnemex.R;

public class MagessActivity_ViewBinding implements Unbinder {
  private MagessActivity target;

  public MagessActivity_ViewBinding(MagessActivity target) {
    // With no root given, lookups start from the activity window's decor view, which holds the
    // whole content layout.
    this(target, target.getWindow().getDecorView());
  }

  public MagessActivity_ViewBinding(MagessActivity target, View source) {
    this.target = target;

    // The quoted field name is used in the error raised when a required view is missing or has the
    // wrong class.
    target.titleId = Utils.findRequiredViewAsType(source, R.id.title_id, "field 'titleId'", TextView.class);
    target.viewLayout = Utils.findRequiredViewAsType(source, R.id.view_layout, "field 'viewLayout'", TextView.class);
    target.seachImage = Utils.findRequiredViewAsType(source, R.id.seach_image, "field 'seachImage'", ImageView.class);
    target.magessFriedRcy = Utils.findRequiredViewAsType(source, R.id.magess_fried_rcy, "field 'magessFriedRcy'", RecyclerView.class);
    target.refreshLayoutId = Utils.findRequiredViewAsType(source, R.id.refresh_layout_id, "field 'refreshLayoutId'", SwipeRefreshLayout.class);
    target.magessJiaBtn = Utils.findRequiredViewAsType(source, R.id.magess_jia_btn, "field 'magessJiaBtn'", TextView.class);
    target.close = Utils.findRequiredViewAsType(source, R.id.close, "field 'close'", ImageView.class);
  }

  @Override
  public void unbind() {
    MagessActivity target = this.target;
    // Clearing target first makes a second unbind call fail here instead of silently nulling
    // fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleId = null;
    target.viewLayout = null;
    target.seachImage = null;
    target.magessFriedRcy = null;
    target.refreshLayoutId = null;
    target.magessJiaBtn = null;
    target.close = null;
  }
}
