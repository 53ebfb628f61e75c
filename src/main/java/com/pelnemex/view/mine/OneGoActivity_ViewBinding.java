/*
 * Assigns OneGoActivity's ivFinish and btnGo from the layout by id. It throws if either view is
 * missing or has a different type. unbind clears both fields and throws if it is called a second
 * time.
 */
package com.pelnemex.view.mine;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelnemex.R;

public class OneGoActivity_ViewBinding implements Unbinder {
  private OneGoActivity target;

  @UiThread
  public OneGoActivity_ViewBinding(OneGoActivity target) {
    // With no root given, the activity's decor view is searched.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OneGoActivity_ViewBinding(OneGoActivity target, View source) {
    this.target = target;

    target.ivFinish = Utils.findRequiredViewAsType(source, R.id.iv_finish, "field 'ivFinish'", ImageView.class);
    target.btnGo = Utils.findRequiredViewAsType(source, R.id.btn_go, "field 'btnGo'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OneGoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivFinish = null;
    target.btnGo = null;
  }
}
