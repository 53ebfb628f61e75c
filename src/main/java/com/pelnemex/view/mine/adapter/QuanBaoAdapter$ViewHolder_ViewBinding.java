/*
 * Connects the four views of a QuanBaoAdapter row to the holder's fields: the image, title, time
 * and download text. Each lookup throws if its id is missing or the view has another type. unbind
 * clears all four fields and the target, and it rejects a second call.
 */
package com.pelnemex.view.mine.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelnemex.R;

public class QuanBaoAdapter$ViewHolder_ViewBinding implements Unbinder {
  private QuanBaoAdapter.ViewHolder target;

  public QuanBaoAdapter$ViewHolder_ViewBinding(QuanBaoAdapter.ViewHolder target, View source) {
    this.target = target;

    target.ivQuanbao = Utils.findRequiredViewAsType(source, R.id.iv_quanbao, "field 'ivQuanbao'", ImageView.class);
    target.tvTitleQuanbao = Utils.findRequiredViewAsType(source, R.id.tv_title_quanbao, "field 'tvTitleQuanbao'", TextView.class);
    target.tvTimeQuanbao = Utils.findRequiredViewAsType(source, R.id.tv_time_quanbao, "field 'tvTimeQuanbao'", TextView.class);
    target.downloadBut = Utils.findRequiredViewAsType(source, R.id.item_download_bnt, "field 'downloadBut'", TextView.class);
  }

  @Override
  public void unbind() {
    QuanBaoAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target before the fields makes any further unbind hit the check above.
    this.target = null;

    target.ivQuanbao = null;
    target.tvTitleQuanbao = null;
    target.tvTimeQuanbao = null;
    target.downloadBut = null;
  }
}
