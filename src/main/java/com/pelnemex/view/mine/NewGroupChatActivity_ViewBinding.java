/*
 * Connects NewGroupChatActivity's annotated fields to the views in its layout and routes clicks on
 * the back icon and the create button to its onclick method. The one-argument constructor searches
 * the window's decor view. unbind reverses every assignment and listener, after which this binding
 * cannot be used again.
 */
package com.pelnemex.view.mine;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelnemex.R;

public class NewGroupChatActivity_ViewBinding implements Unbinder {
  private NewGroupChatActivity target;

  private View ivFinshClickView;

  private View btnNewGroupClickView;

  @UiThread
  public NewGroupChatActivity_ViewBinding(NewGroupChatActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NewGroupChatActivity_ViewBinding(final NewGroupChatActivity target, View source) {
    this.target = target;

    View view;
    // If the id is missing from the layout, findRequiredView throws an exception whose message
    // uses this description; castView then checks the view's type.
    view = Utils.findRequiredView(source, R.id.iv_finsh, "field 'ivFinsh' and method 'onclick'");
    target.ivFinsh = Utils.castView(view, R.id.iv_finsh, "field 'ivFinsh'", ImageView.class);
    // The clicked view is kept so that unbind can detach its listener later.
    ivFinshClickView = view;
    // DebouncingOnClickListener filters out a repeat click that arrives before the current one is
    // handled, so a quick double tap does not run onclick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    target.rvGroupChat = Utils.findRequiredViewAsType(source, R.id.rv_group_chat, "field 'rvGroupChat'", RecyclerView.class);
    target.llTop = Utils.findRequiredViewAsType(source, R.id.ll_top, "field 'llTop'", RelativeLayout.class);
    target.viewLayout = Utils.findRequiredViewAsType(source, R.id.view_layout, "field 'viewLayout'", TextView.class);
    target.seachImage = Utils.findRequiredViewAsType(source, R.id.seach_image, "field 'seachImage'", ImageView.class);
    target.etSousuo = Utils.findRequiredViewAsType(source, R.id.et_sousuo, "field 'etSousuo'", EditText.class);
    target.rlSousuo = Utils.findRequiredViewAsType(source, R.id.rl_sousuo, "field 'rlSousuo'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_new_group, "field 'btnNewGroup' and method 'onclick'");
    target.btnNewGroup = Utils.castView(view, R.id.btn_new_group, "field 'btnNewGroup'", Button.class);
    btnNewGroupClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    NewGroupChatActivity target = this.target;
    // A second call throws, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivFinsh = null;
    target.rvGroupChat = null;
    target.llTop = null;
    target.viewLayout = null;
    target.seachImage = null;
    target.etSousuo = null;
    target.rlSousuo = null;
    target.btnNewGroup = null;

    // Removing the listeners drops their references to the activity.
    ivFinshClickView.setOnClickListener(null);
    ivFinshClickView = null;
    btnNewGroupClickView.setOnClickListener(null);
    btnNewGroupClickView = null;
  }
}
