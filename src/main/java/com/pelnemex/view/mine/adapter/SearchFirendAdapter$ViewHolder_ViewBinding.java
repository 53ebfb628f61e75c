/*
 * Attaches the avatar image, name and status views of a SearchFirendAdapter row to the holder's
 * fields and detaches them in unbind. Each lookup requires its id to exist with the stated view
 * type. unbind throws if it has already run.
 */
package com.pelnemex.view.mine.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelnemex.R;

public class SearchFirendAdapter$ViewHolder_ViewBinding implements Unbinder {
  private SearchFirendAdapter.ViewHolder target;

  public SearchFirendAdapter$ViewHolder_ViewBinding(SearchFirendAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.ivSearch = Utils.findRequiredViewAsType(source, R.id.iv_search, "field 'ivSearch'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tvStatus'", TextView.class);
  }

  @Override
  public void unbind() {
    SearchFirendAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling the target before the fields keeps a repeated unbind from reaching a holder that was
    // already cleared.
    this.target = null;

    target.ivSearch = null;
    target.tvName = null;
    target.tvStatus = null;
  }
}
