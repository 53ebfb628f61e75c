/*
 * Binds the five views of TimeDimensionDetailsActivity by id, looked up in a source view that is
 * the window's decor view unless one is given, and clears them in unbind. Each
 * findRequiredViewAsType call fails if its id is missing or the view is of another type.
 */
package com.pelnemex.view.mine;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelnemex.R;
import com.youth.banner.Banner;

public class TimeDimensionDetailsActivity_ViewBinding implements Unbinder {
  private TimeDimensionDetailsActivity target;

  public TimeDimensionDetailsActivity_ViewBinding(TimeDimensionDetailsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public TimeDimensionDetailsActivity_ViewBinding(TimeDimensionDetailsActivity target, View source) {
    this.target = target;

    target.banner = Utils.findRequiredViewAsType(source, R.id.dimension_details_banner_iv, "field 'banner'", Banner.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.contents = Utils.findRequiredViewAsType(source, R.id.contents, "field 'contents'", TextView.class);
    target.title_layout = Utils.findRequiredViewAsType(source, R.id.title_layout, "field 'title_layout'", TextView.class);
    target.back_layout = Utils.findRequiredViewAsType(source, R.id.back_layout, "field 'back_layout'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    TimeDimensionDetailsActivity target = this.target;
    // unbind works once: it nulls target first, so a second call throws instead of clearing fields
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.banner = null;
    target.title = null;
    target.contents = null;
    target.title_layout = null;
    target.back_layout = null;
  }
}
