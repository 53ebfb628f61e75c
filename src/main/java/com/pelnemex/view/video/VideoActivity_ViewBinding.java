/*
 * Looks up VideoActivity's three bound views in the decor view, or in a given root, and stores
 * them into its fields. unbind clears them again and can run only once.
 */
package com.pelnemex.view.video;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.pelnemex.R;

public class VideoActivity_ViewBinding implements Unbinder {
  private VideoActivity target;

  public VideoActivity_ViewBinding(VideoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public VideoActivity_ViewBinding(VideoActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType looks the id up and casts it, and the quoted text names the field in
    // the error raised when the view is missing.
    target.smallRecyclerView = Utils.findRequiredViewAsType(source, R.id.small_recycler_view, "field 'smallRecyclerView'", RecyclerView.class);
    target.bottom = Utils.findRequiredViewAsType(source, R.id.bottom, "field 'bottom'", LinearLayout.class);
    target.videoSmallSmart = Utils.findRequiredViewAsType(source, R.id.video_small_smart, "field 'videoSmallSmart'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    VideoActivity target = this.target;
    // A second unbind finds target already null and throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.smallRecyclerView = null;
    target.bottom = null;
    target.videoSmallSmart = null;
  }
}
