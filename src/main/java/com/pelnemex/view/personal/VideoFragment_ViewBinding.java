/*
 * Finds the view with id article_video_Rv in the source view as a RecyclerView and assigns it to
 * the fragment's articleVideoRv field. unbind clears that field and the stored target.
 */
package com.pelnemex.view.personal;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelnemex.R;

public class VideoFragment_ViewBinding implements Unbinder {
  private VideoFragment target;

  public VideoFragment_ViewBinding(VideoFragment target, View source) {
    this.target = target;

    target.articleVideoRv = Utils.findRequiredViewAsType(source, R.id.article_video_Rv, "field 'articleVideoRv'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    VideoFragment target = this.target;
    // Clearing target first makes a second unbind throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.articleVideoRv = null;
  }
}
