/*
 * Binds and releases a friend-picker row's avatar, check mark and name views. The constructor
 * fills the holder fields from the row by id, and unbind clears them after forgetting the holder,
 * so unbind can run once.
 */
package com.pelnemex.view.mine.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelnemex.R;

public class NewGroupChatAdapter$ViewHolder_ViewBinding implements Unbinder {
  private NewGroupChatAdapter.ViewHolder target;

  @UiThread
  public NewGroupChatAdapter$ViewHolder_ViewBinding(NewGroupChatAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Binding fails here if the row lacks this id or the view is not an ImageView, and the error
    // names the field.
    target.ivGroup = Utils.findRequiredViewAsType(source, R.id.iv_group, "field 'ivGroup'", ImageView.class);
    target.ivChecked = Utils.findRequiredViewAsType(source, R.id.iv_checked, "field 'ivChecked'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
  }

  @Override
  public void unbind() {
    NewGroupChatAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields, so any later unbind call throws.
    this.target = null;

    target.ivGroup = null;
    target.ivChecked = null;
    target.tvName = null;
  }
}
