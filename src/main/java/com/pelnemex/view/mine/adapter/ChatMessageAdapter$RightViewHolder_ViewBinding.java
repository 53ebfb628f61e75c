/*
 * Connects the time label, message text, layout and avatar image fields of a
 * ChatMessageAdapter.RightViewHolder to the matching ids in its row view. Each lookup throws if an
 * id is missing or the view is of the wrong type. unbind clears the stored target before nulling
 * the four fields, so calling it a second time throws IllegalStateException.
 */
package com.pelnemex.view.mine.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelnemex.R;

public class ChatMessageAdapter$RightViewHolder_ViewBinding implements Unbinder {
  private ChatMessageAdapter.RightViewHolder target;

  public ChatMessageAdapter$RightViewHolder_ViewBinding(ChatMessageAdapter.RightViewHolder target, View source) {
    this.target = target;

    target.time = Utils.findRequiredViewAsType(source, R.id.time, "field 'time'", TextView.class);
    target.rightMsg = Utils.findRequiredViewAsType(source, R.id.right_msg, "field 'rightMsg'", TextView.class);
    target.rightLayout = Utils.findRequiredViewAsType(source, R.id.right_layout, "field 'rightLayout'", LinearLayout.class);
    target.ivChatRight = Utils.findRequiredViewAsType(source, R.id.iv_chat_right, "field 'ivChatRight'", ImageView.class);
  }

  @Override
  public void unbind() {
    ChatMessageAdapter.RightViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.time = null;
    target.rightMsg = null;
    target.rightLayout = null;
    target.ivChatRight = null;
  }
}
