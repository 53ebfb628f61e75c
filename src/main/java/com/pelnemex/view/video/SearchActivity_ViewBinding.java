/*
 * Fills SearchActivity's @BindView fields and clears them again. The constructor finds each id in
 * a source view and casts it to the field's type; findRequiredViewAsType throws if a view is
 * missing or has the wrong type. unbind sets all the fields back to null.
 */
package com.pelnemex.view.video;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.pelnemex.R;
import com.pelnemex.utils.FlowLayout;

public class SearchActivity_ViewBinding implements Unbinder {
  private SearchActivity target;

  /**
   * With no source given, the window's decor view is used, so the lookup covers the whole activity
   * layout.
   */
  public SearchActivity_ViewBinding(SearchActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SearchActivity_ViewBinding(SearchActivity target, View source) {
    this.target = target;

    target.searchview = Utils.findRequiredViewAsType(source, R.id.searchview, "field 'searchview'", SearchView.class);
    target.searchFinsh = Utils.findRequiredViewAsType(source, R.id.search_finsh, "field 'searchFinsh'", ImageView.class);
    target.searchFinshh = Utils.findRequiredViewAsType(source, R.id.search_finshh, "field 'searchFinshh'", TextView.class);
    target.rvHistory = Utils.findRequiredViewAsType(source, R.id.rv_history, "field 'rvHistory'", RecyclerView.class);
    target.rvHot = Utils.findRequiredViewAsType(source, R.id.rv_hot, "field 'rvHot'", RecyclerView.class);
    target.rvVideoSearch = Utils.findRequiredViewAsType(source, R.id.rv_video_search, "field 'rvVideoSearch'", RecyclerView.class);
    target.flowHis = Utils.findRequiredViewAsType(source, R.id.flow_his, "field 'flowHis'", FlowLayout.class);
    target.flowHot = Utils.findRequiredViewAsType(source, R.id.flow_hot, "field 'flowHot'", FlowLayout.class);
    target.refresh_layout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refresh_layout'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    SearchActivity target = this.target;
    // A second unbind throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is dropped before the fields are cleared, so a repeated unbind is detected by
    // the check above.
    this.target = null;

    target.searchview = null;
    target.searchFinsh = null;
    target.searchFinshh = null;
    target.rvHistory = null;
    target.rvHot = null;
    target.rvVideoSearch = null;
    target.flowHis = null;
    target.flowHot = null;
    target.refresh_layout = null;
  }
}
