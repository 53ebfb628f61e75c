/*
 * Binds SearchFirendActivity's five view fields to views by id under the given root and sends
 * clicks on the cancel view to the activity's onclick. Clicks pass through a
 * DebouncingOnClickListener, which drops repeat clicks that arrive before the first one has been
 * handled. The cancel view is kept in tvCancelView so unbind can remove that listener later.
 * unbind nulls target before clearing the fields, so calling it twice throws.
 */
package com.pelnemex.view.mine;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelnemex.R;

public class SearchFirendActivity_ViewBinding implements Unbinder {
  private SearchFirendActivity target;

  /**
   * Kept only so unbind can detach the click listener from the same view it was set on.
   */
  private View tvCancelView;

  public SearchFirendActivity_ViewBinding(SearchFirendActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SearchFirendActivity_ViewBinding(final SearchFirendActivity target, View source) {
    this.target = target;

    View view;
    target.viewLayout = Utils.findRequiredViewAsType(source, R.id.view_layout, "field 'viewLayout'", TextView.class);
    target.seachImage = Utils.findRequiredViewAsType(source, R.id.seach_image, "field 'seachImage'", ImageView.class);
    target.etSousuo = Utils.findRequiredViewAsType(source, R.id.et_sousuo, "field 'etSousuo'", EditText.class);
    // Looked up once as a plain View so the same instance can be cast into tvCancel and also
    // receive the listener; the description names both the field and the method for the error
    // message.
    view = Utils.findRequiredView(source, R.id.tv_cancel, "field 'tvCancel' and method 'onclick'");
    target.tvCancel = Utils.castView(view, R.id.tv_cancel, "field 'tvCancel'", TextView.class);
    tvCancelView = view;
    // The anonymous listener holds the activity through the final target parameter until unbind
    // removes it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onclick(clicked);
      }
    });
    target.rvAdd = Utils.findRequiredViewAsType(source, R.id.rv_add, "field 'rvAdd'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    SearchFirendActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewLayout = null;
    target.seachImage = null;
    target.etSousuo = null;
    target.tvCancel = null;
    target.rvAdd = null;

    // Removing the listener drops the view's reference to that listener, and through it to the
    // activity.
    tvCancelView.setOnClickListener(null);
    tvCancelView = null;
  }
}
