/*
 * Fills the four annotated fields of a collect-list row holder by looking up each required view by
 * id and expected type. unbind nulls them again and may run only once.
 */
package com.pelnemex.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelnemex.R;

public class CollectAdapter$ViewHolder_ViewBinding implements Unbinder {
  private CollectAdapter.ViewHolder target;

  /**
   * findRequiredViewAsType fails during the lookup if the row layout lacks the id or holds a
   * different view type, so a layout mismatch shows up when the holder is created.
   */
  public CollectAdapter$ViewHolder_ViewBinding(CollectAdapter.ViewHolder target, View source) {
    this.target = target;

    target.ivChecked = Utils.findRequiredViewAsType(source, R.id.iv_checked, "field 'ivChecked'", ImageView.class);
    target.magessTextId = Utils.findRequiredViewAsType(source, R.id.magess_text_id, "field 'magessTextId'", TextView.class);
    target.titleIconId = Utils.findRequiredViewAsType(source, R.id.title_icon_id, "field 'titleIconId'", ImageView.class);
    target.pinglunTextId = Utils.findRequiredViewAsType(source, R.id.pinglun_text_id, "field 'pinglunTextId'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CollectAdapter.ViewHolder target = this.target;
    // A second unbind throws, because target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivChecked = null;
    target.magessTextId = null;
    target.titleIconId = null;
    target.pinglunTextId = null;
  }
}
