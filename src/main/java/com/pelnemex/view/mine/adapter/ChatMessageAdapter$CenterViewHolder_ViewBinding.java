/*
 * Binds the single center TextView of a ChatMessageAdapter.CenterViewHolder to R.id.center in its
 * row and clears it on unbind. The lookup throws if the view is absent or is not a TextView, and a
 * second unbind throws IllegalStateException.
 */
package com.pelnemex.view.mine.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelnemex.R;

public class ChatMessageAdapter$CenterViewHolder_ViewBinding implements Unbinder {
  private ChatMessageAdapter.CenterViewHolder target;

  public ChatMessageAdapter$CenterViewHolder_ViewBinding(ChatMessageAdapter.CenterViewHolder target, View source) {
    this.target = target;

    target.center = Utils.findRequiredViewAsType(source, R.id.center, "field 'center'", TextView.class);
  }

  @Override
  public void unbind() {
    ChatMessageAdapter.CenterViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.center = null;
  }
}
