/*
 * Looks up eight required views of AttentionActivity under a root view and stores them in the
 * activity's fields, and unbind sets all eight back to null. Click handling is left to
 * AttentionActivity, which registers itself as the listener for its tabs and close button in
 * initView.
 */
package com.pelnemex.view.home;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelnemex.R;

public class AttentionActivity_ViewBinding implements Unbinder {
  private AttentionActivity target;

  @UiThread
  public AttentionActivity_ViewBinding(AttentionActivity target) {
    // Looks views up from the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AttentionActivity_ViewBinding(AttentionActivity target, View source) {
    this.target = target;

    // Each lookup throws, naming the field, if the view is missing or of another type, so the
    // layout must contain all eight ids.
    target.titleText = Utils.findRequiredViewAsType(source, R.id.title_text, "field 'titleText'", TextView.class);
    target.closeId = Utils.findRequiredViewAsType(source, R.id.close_id, "field 'closeId'", ImageView.class);
    target.myGuanzhuId = Utils.findRequiredViewAsType(source, R.id.my_guanzhu_id, "field 'myGuanzhuId'", TextView.class);
    target.viewItem1 = Utils.findRequiredViewAsType(source, R.id.view_layout1, "field 'viewItem1'", TextView.class);
    target.myFensiId = Utils.findRequiredViewAsType(source, R.id.my_fensi_id, "field 'myFensiId'", TextView.class);
    target.viewItem2 = Utils.findRequiredViewAsType(source, R.id.view_layout2, "field 'viewItem2'", TextView.class);
    target.guanzhuListId = Utils.findRequiredViewAsType(source, R.id.guanzhu_list_id, "field 'guanzhuListId'", RecyclerView.class);
    target.fansListId = Utils.findRequiredViewAsType(source, R.id.fans_list_id, "field 'fansListId'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AttentionActivity target = this.target;
    // A null target means unbind already ran, and this check makes a second call throw instead of
    // silently passing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleText = null;
    target.closeId = null;
    target.myGuanzhuId = null;
    target.viewItem1 = null;
    target.myFensiId = null;
    target.viewItem2 = null;
    target.guanzhuListId = null;
    target.fansListId = null;
  }
}
