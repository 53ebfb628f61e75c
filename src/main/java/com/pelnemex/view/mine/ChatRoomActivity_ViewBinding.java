/*
 * Binds ChatRoomActivity's view fields and wires the back and send views to its onclick method,
 * then undoes both on unbind. The constructor finds each id under a source view. It keeps the two
 * clickable views in its own fields, so unbind can remove their listeners after nulling the
 * activity's fields. unbind may run only once per instance.
 */
package com.pelnemex.view.mine;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelnemex.R;

public class ChatRoomActivity_ViewBinding implements Unbinder {
  private ChatRoomActivity target;

  /**
   * Kept apart from the target's field, so its listener can still be removed after target.flBack
   * is set to null.
   */
  private View flBackView;

  private View btnSendView;

  public ChatRoomActivity_ViewBinding(ChatRoomActivity target) {
    // Searches from the window's decor view, that is, the whole activity layout.
    this(target, target.getWindow().getDecorView());
  }

  public ChatRoomActivity_ViewBinding(final ChatRoomActivity target, View source) {
    this.target = target;

    View view;
    target.back = Utils.findRequiredViewAsType(source, R.id.back, "field 'back'", TextView.class);
    // findRequiredView throws if the id is absent; castView then checks that the view is a
    // FrameLayout before it is stored.
    view = Utils.findRequiredView(source, R.id.fl_back, "field 'flBack' and method 'onclick'");
    target.flBack = Utils.castView(view, R.id.fl_back, "field 'flBack'", FrameLayout.class);
    flBackView = view;
    // DebouncingOnClickListener drops a click that arrives before the re-enable posted by the
    // previous click has run, so two taps in the same frame call onclick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tvRight'", TextView.class);
    target.flRight = Utils.findRequiredViewAsType(source, R.id.fl_right, "field 'flRight'", FrameLayout.class);
    target.flTitle = Utils.findRequiredViewAsType(source, R.id.fl_title, "field 'flTitle'", FrameLayout.class);
    target.recyclerViewChat = Utils.findRequiredViewAsType(source, R.id.recyclerView_chat, "field 'recyclerViewChat'", RecyclerView.class);
    target.editTextMessage = Utils.findRequiredViewAsType(source, R.id.editText_message, "field 'editTextMessage'", EditText.class);
    // The send view gets the same lookup, type check and debounced routing to onclick as the back
    // view.
    view = Utils.findRequiredView(source, R.id.btn_send, "field 'btnSend' and method 'onclick'");
    target.btnSend = Utils.castView(view, R.id.btn_send, "field 'btnSend'", TextView.class);
    btnSendView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    target.liear = Utils.findRequiredViewAsType(source, R.id.liear, "field 'liear'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    ChatRoomActivity target = this.target;
    // A second unbind throws here rather than clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.back = null;
    target.flBack = null;
    target.tvTitle = null;
    target.tvRight = null;
    target.flRight = null;
    target.flTitle = null;
    target.recyclerViewChat = null;
    target.editTextMessage = null;
    target.btnSend = null;
    target.liear = null;

    // Removes the listeners, so the views no longer call into the activity.
    flBackView.setOnClickListener(null);
    flBackView = null;
    btnSendView.setOnClickListener(null);
    btnSendView = null;
  }
}
