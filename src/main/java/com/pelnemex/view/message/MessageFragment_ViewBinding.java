/*
 * Finds the tab strip and the pager of MessageFragment by id and stores them in its fields. unbind
 * clears those fields, and calling it twice throws.
 */
package com.pelnemex.view.message;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.pelnemex.R;

public class MessageFragment_ViewBinding implements Unbinder {
  private MessageFragment target;

  @UiThread
  public MessageFragment_ViewBinding(MessageFragment target, View source) {
    this.target = target;

    target.messageTab = Utils.findRequiredViewAsType(source, R.id.messageTab, "field 'messageTab'", TabLayout.class);
    target.messageVp = Utils.findRequiredViewAsType(source, R.id.messageVp, "field 'messageVp'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MessageFragment target = this.target;
    // Clearing target first lets any later unbind fail instead of nulling fields a second time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.messageTab = null;
    target.messageVp = null;
  }
}
