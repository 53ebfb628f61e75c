/*
 * Links the activity's view pager and loading bar fields to the views with ids viewPager and
 * loading, found under the window's decor view or a given root. unbind clears both fields and may
 * run once; a second call throws.
 */
package com.pelnemex.view.video;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelnemex.R;
import com.pelnemex.widget.LoadingBar;
import com.pelnemex.widget.VerticalViewPager;

public class ScrollVideoActivity_ViewBinding implements Unbinder {
  private ScrollVideoActivity target;

  @UiThread
  public ScrollVideoActivity_ViewBinding(ScrollVideoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ScrollVideoActivity_ViewBinding(ScrollVideoActivity target, View source) {
    this.target = target;

    // Fails with the quoted field name when the view is missing or has a different type.
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'mViewPager'", VerticalViewPager.class);
    target.mLoading = Utils.findRequiredViewAsType(source, R.id.loading, "field 'mLoading'", LoadingBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ScrollVideoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mViewPager = null;
    target.mLoading = null;
  }
}
