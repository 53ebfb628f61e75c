/*
 * Binds and releases the three views of a left-side group-message row: avatar image, message text
 * and the enclosing layout. The constructor fills the holder's fields from the row view by id, and
 * unbind nulls the same fields and forgets the holder, so unbind works only once.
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

public class GroupMessageAdapter$LeftViewHolder_ViewBinding implements Unbinder {
  private GroupMessageAdapter.LeftViewHolder target;

  @UiThread
  public GroupMessageAdapter$LeftViewHolder_ViewBinding(GroupMessageAdapter.LeftViewHolder target,
      View source) {
    this.target = target;

    // Each lookup fails at once if the id is absent or the view has a different type, and the
    // message names the holder field.
    target.ivChatLeft = Utils.findRequiredViewAsType(source, R.id.iv_chat_left, "field 'ivChatLeft'", ImageView.class);
    target.leftMsg = Utils.findRequiredViewAsType(source, R.id.left_msg, "field 'leftMsg'", TextView.class);
    target.leftLayout = Utils.findRequiredViewAsType(source, R.id.left_layout, "field 'leftLayout'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    GroupMessageAdapter.LeftViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Dropping the reference before clearing fields means a second unbind throws rather than
    // running again.
    this.target = null;

    target.ivChatLeft = null;
    target.leftMsg = null;
    target.leftLayout = null;
  }
}
