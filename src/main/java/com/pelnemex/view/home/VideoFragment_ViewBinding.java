/*
 * Binds VideoFragment's tab strip, pager and search text view by id from the given source view,
 * with each lookup cast to the stated type, and unbind sets all three fields back to null.
 */
package com.pelnemex.view.home;

import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.pelnemex.R;

public class VideoFragment_ViewBinding implements Unbinder {
  private VideoFragment target;

  public VideoFragment_ViewBinding(VideoFragment target, View source) {
    this.target = target;

    target.videoTablayou = Utils.findRequiredViewAsType(source, R.id.video_tablayou, "field 'videoTablayou'", TabLayout.class);
    target.videoViewpager = Utils.findRequiredViewAsType(source, R.id.video_viewpager, "field 'videoViewpager'", ViewPager.class);
    target.videoTextSuo = Utils.findRequiredViewAsType(source, R.id.video_text_suo, "field 'videoTextSuo'", TextView.class);
  }

  @Override
  public void unbind() {
    VideoFragment target = this.target;
    // Clearing target on the first unbind makes any later call fail here instead of nulling the
    // fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.videoTablayou = null;
    target.videoViewpager = null;
    target.videoTextSuo = null;
  }
}
