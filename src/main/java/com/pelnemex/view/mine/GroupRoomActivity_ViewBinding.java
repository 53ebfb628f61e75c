/*
 * Looks up the views of a GroupRoomActivity inside a root view and stores them in the activity's
 * fields. Clicks on the back frame, the send button and the more icon are all routed to the
 * activity's onclick method. These three clickable views are also kept in this object so that
 * unbind can detach their listeners. unbind clears every bound field and can run only once.
 */
package com.pelnemex.view.mine;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelnemex.R;

public class GroupRoomActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound. unbind sets it to null, which is how a second unbind call is
   * detected.
   */
  private GroupRoomActivity target;

  /**
   * These clickable views are held only so unbind can remove their listeners. The other bound
   * views need no such reference.
   */
  private View view7f08017e;

  private View view7f080097;

  private View view7f08023d;

  /**
   * Binds against the activity's window decor view, so the content view must already be set or the
   * required lookups fail.
   */
  public GroupRoomActivity_ViewBinding(GroupRoomActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Every lookup is required. A missing id or a view of the wrong type makes the constructor
   * throw, with the field name in the message.
   */
  public GroupRoomActivity_ViewBinding(final GroupRoomActivity target, View source) {
    this.target = target;

    View view;
    target.back = Utils.findRequiredViewAsType(source, R.id.back, "field 'back'", TextView.class);
    // The back frame is both a field and a click target, so it is fetched untyped first and then
    // cast to FrameLayout.
    view = Utils.findRequiredView(source, R.id.fl_back, "field 'flBack' and method 'onclick'");
    target.flBack = Utils.castView(view, R.id.fl_back, "field 'flBack'", FrameLayout.class);
    view7f08017e = view;
    // The debouncing listener drops a click that follows another too quickly. All three listeners
    // pass the clicked view, so onclick can tell them apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.flRight = Utils.findRequiredViewAsType(source, R.id.fl_right, "field 'flRight'", FrameLayout.class);
    target.flTitle = Utils.findRequiredViewAsType(source, R.id.fl_title, "field 'flTitle'", FrameLayout.class);
    target.recyclerViewChat = Utils.findRequiredViewAsType(source, R.id.recyclerView_chat, "field 'recyclerViewChat'", RecyclerView.class);
    target.editTextMessage = Utils.findRequiredViewAsType(source, R.id.editText_message, "field 'editTextMessage'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_send, "field 'btnSend' and method 'onclick'");
    target.btnSend = Utils.castView(view, R.id.btn_send, "field 'btnSend'", TextView.class);
    view7f080097 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    target.liear = Utils.findRequiredViewAsType(source, R.id.liear, "field 'liear'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_more, "field 'ivMore' and method 'onclick'");
    target.ivMore = Utils.castView(view, R.id.iv_more, "field 'ivMore'", ImageView.class);
    view7f08023d = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    GroupRoomActivity target = this.target;
    // A second unbind finds target null and throws instead of touching fields that were already
    // cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.back = null;
    target.flBack = null;
    target.tvTitle = null;
    target.flRight = null;
    target.flTitle = null;
    target.recyclerViewChat = null;
    target.editTextMessage = null;
    target.btnSend = null;
    target.liear = null;
    target.ivMore = null;

    // Removing the listeners stops the retained views from referencing the activity through the
    // anonymous listeners.
    view7f08017e.setOnClickListener(null);
    view7f08017e = null;
    view7f080097.setOnClickListener(null);
    view7f080097 = null;
    view7f08023d.setOnClickListener(null);
    view7f08023d = null;
  }
}
