/*
 * Binds and releases the single text view of a centered group-message row. The constructor finds
 * the view by id in the inflated row and stores it on the holder, and unbind clears it so the
 * holder no longer points at the view.
 */
package com.pelnemex.view.mine.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelnemex.R;

public class GroupMessageAdapter$CenterViewHolder_ViewBinding implements Unbinder {
  private GroupMessageAdapter.CenterViewHolder target;

  @UiThread
  public GroupMessageAdapter$CenterViewHolder_ViewBinding(GroupMessageAdapter.CenterViewHolder target,
      View source) {
    this.target = target;

    // The lookup fails at bind time if the row layout has no view with this id or it is not a
    // TextView, and the description string names the field in that error.
    target.center = Utils.findRequiredViewAsType(source, R.id.center, "field 'center'", TextView.class);
  }

  @Override
  public void unbind() {
    GroupMessageAdapter.CenterViewHolder target = this.target;
    // Clearing the target first makes unbind one-shot: a repeat call finds null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.center = null;
  }
}
