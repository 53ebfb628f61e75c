/*
 * Finds the view with id article_small_Rv in the source view, checks that it is a RecyclerView and
 * stores it in the fragment's articleSmallRv field. unbind drops both that field and the target
 * reference.
 */
package com.pelnemex.view.personal;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelnemex.R;

public class SmallVideoFragment_ViewBinding implements Unbinder {
  private SmallVideoFragment target;

  public SmallVideoFragment_ViewBinding(SmallVideoFragment target, View source) {
    this.target = target;

    target.articleSmallRv = Utils.findRequiredViewAsType(source, R.id.article_small_Rv, "field 'articleSmallRv'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    SmallVideoFragment target = this.target;
    // Because target is cleared first, a second unbind call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.articleSmallRv = null;
  }
}
