/*
 * Binds and releases the three views of a right-side group-message row: message text, enclosing
 * layout and avatar image. The constructor copies each view found by id into the holder, and
 * unbind reverses that field by field and forgets the holder, so a second unbind throws.
 */
package com.pelnemex.view.mine.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelnemex.R;

public class GroupMessageAdapter$RightViewHolder_ViewBinding implements Unbinder {
  private GroupMessageAdapter.RightViewHolder target;

  @UiThread
  public GroupMessageAdapter$RightViewHolder_ViewBinding(GroupMessageAdapter.RightViewHolder target,
      View source) {
    this.target = target;

    // A missing id or a view of another class stops binding with an error naming the field.
    target.rightMsg = Utils.findRequiredViewAsType(source, R.id.right_msg, "field 'rightMsg'", TextView.class);
    target.rightLayout = Utils.findRequiredViewAsType(source, R.id.right_layout, "field 'rightLayout'", LinearLayout.class);
    target.ivChatRight = Utils.findRequiredViewAsType(source, R.id.iv_chat_right, "field 'ivChatRight'", ImageView.class);
  }

  @Override
  public void unbind() {
    GroupMessageAdapter.RightViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields, so the null check above rejects any later unbind
    // call.
    this.target = null;

    target.rightMsg = null;
    target.rightLayout = null;
    target.ivChatRight = null;
  }
}
