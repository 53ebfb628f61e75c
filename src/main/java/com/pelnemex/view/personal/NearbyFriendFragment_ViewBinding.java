/*
 * Connects the fragment's five view fields to its layout. The constructor looks up each view by id
 * in the given root and assigns it, failing with a message naming the field if a view is missing
 * or of the wrong type. unbind clears those fields and the stored target.
 */
package com.pelnemex.view.personal;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.pelnemex.R;

public class NearbyFriendFragment_ViewBinding implements Unbinder {
  private NearbyFriendFragment target;

  public NearbyFriendFragment_ViewBinding(NearbyFriendFragment target, View source) {
    this.target = target;

    target.titleText = Utils.findRequiredViewAsType(source, R.id.title_text, "field 'titleText'", TextView.class);
    target.equityRcyId = Utils.findRequiredViewAsType(source, R.id.equity_rcy_id, "field 'equityRcyId'", RecyclerView.class);
    target.refreshLayoutId = Utils.findRequiredViewAsType(source, R.id.refresh_layout_id, "field 'refreshLayoutId'", SmartRefreshLayout.class);
    target.fabuId = Utils.findRequiredViewAsType(source, R.id.fabu_text_id, "field 'fabuId'", ImageView.class);
    target.rlFaxian = Utils.findRequiredViewAsType(source, R.id.rl_faxian, "field 'rlFaxian'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    NearbyFriendFragment target = this.target;
    // A second unbind throws instead of passing silently, because the target reference is already
    // null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleText = null;
    target.equityRcyId = null;
    target.refreshLayoutId = null;
    target.fabuId = null;
    target.rlFaxian = null;
  }
}
