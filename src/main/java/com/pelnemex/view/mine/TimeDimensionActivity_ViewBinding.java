/*
 * Binds the seven annotated views of TimeDimensionActivity from its layout and clears them again
 * on unbind.
 */
package com.pelnemex.view.mine;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.pelnemex.R;

public class TimeDimensionActivity_ViewBinding implements Unbinder {
  private TimeDimensionActivity target;

  public TimeDimensionActivity_ViewBinding(TimeDimensionActivity target) {
    // With no root view given, the window's decor view is searched, so the activity's content view
    // must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public TimeDimensionActivity_ViewBinding(TimeDimensionActivity target, View source) {
    this.target = target;

    // Each lookup fails at once with an exception if the id is missing from the layout or the view
    // has another type.
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.recy = Utils.findRequiredViewAsType(source, R.id.recy, "field 'recy'", RecyclerView.class);
    target.dimension_add = Utils.findRequiredViewAsType(source, R.id.dimension_add, "field 'dimension_add'", TextView.class);
    target.finsh = Utils.findRequiredViewAsType(source, R.id.finsh, "field 'finsh'", ImageView.class);
    target.chooseTime = Utils.findRequiredViewAsType(source, R.id.chooseTime, "field 'chooseTime'", TextView.class);
    target.myTime = Utils.findRequiredViewAsType(source, R.id.myTime, "field 'myTime'", TextView.class);
    target.resetTime = Utils.findRequiredViewAsType(source, R.id.resetTime, "field 'resetTime'", TextView.class);
  }

  @Override
  public void unbind() {
    TimeDimensionActivity target = this.target;
    // A binding can be cleared only once. A second unbind call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.refreshLayout = null;
    target.recy = null;
    target.dimension_add = null;
    target.finsh = null;
    target.chooseTime = null;
    target.myTime = null;
    target.resetTime = null;
  }
}
