/*
 * Connects the four view fields of a ChatMessageAdapter.LeftViewHolder (time label, avatar image,
 * message text and layout) to the matching ids in its row view. Each lookup throws if the id is
 * missing or the view has a different type. unbind first nulls the stored target, so a repeated
 * call throws IllegalStateException, and then clears every field.
 */
package com.pelnemex.view.mine.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelnemex.R;

public class ChatMessageAdapter$LeftViewHolder_ViewBinding implements Unbinder {
  private ChatMessageAdapter.LeftViewHolder target;

  public ChatMessageAdapter$LeftViewHolder_ViewBinding(ChatMessageAdapter.LeftViewHolder target, View source) {
    this.target = target;

    target.time = Utils.findRequiredViewAsType(source, R.id.time, "field 'time'", TextView.class);
    target.ivChatLeft = Utils.findRequiredViewAsType(source, R.id.iv_chat_left, "field 'ivChatLeft'", ImageView.class);
    target.leftMsg = Utils.findRequiredViewAsType(source, R.id.left_msg, "field 'leftMsg'", TextView.class);
    target.leftLayout = Utils.findRequiredViewAsType(source, R.id.left_layout, "field 'leftLayout'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    ChatMessageAdapter.LeftViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.time = null;
    target.ivChatLeft = null;
    target.leftMsg = null;
    target.leftLayout = null;
  }
}
