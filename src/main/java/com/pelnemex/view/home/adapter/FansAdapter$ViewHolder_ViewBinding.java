/*
 * Fills the avatar, name, bio and follow-button fields of a FansAdapter.ViewHolder from one fan
 * row's view, and clears them again on unbind. The avatar view must be a CircleImageView, and the
 * other three must be TextViews.
 */
package com.pelnemex.view.home.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelnemex.R;
import com.pelnemex.utils.CircleImageView;

public class FansAdapter$ViewHolder_ViewBinding implements Unbinder {
  private FansAdapter.ViewHolder target;

  public FansAdapter$ViewHolder_ViewBinding(FansAdapter.ViewHolder target, View source) {
    this.target = target;

    // A missing id or a view of another type makes the lookup throw, with the field name in the
    // message.
    target.userIconId = Utils.findRequiredViewAsType(source, R.id.user_icon_id, "field 'userIconId'", CircleImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvBio = Utils.findRequiredViewAsType(source, R.id.tv_bio, "field 'tvBio'", TextView.class);
    target.guanzhuBnt = Utils.findRequiredViewAsType(source, R.id.guanzhu_bnt, "field 'guanzhuBnt'", TextView.class);
  }

  @Override
  public void unbind() {
    FansAdapter.ViewHolder target = this.target;
    // Clearing target first makes any later unbind call throw rather than run a second time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.userIconId = null;
    target.tvName = null;
    target.tvBio = null;
    target.guanzhuBnt = null;
  }
}
