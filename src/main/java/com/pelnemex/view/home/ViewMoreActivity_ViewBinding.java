/*
 * Ties ViewMoreActivity's view fields to views found under a root view and routes clicks on five
 * of them to its onclick; unbind undoes this. The one-argument constructor uses the activity's
 * decor view as the root. Each clickable view is kept in its own field so unbind can remove its
 * listener later. unbind clears target first, so a second call throws IllegalStateException.
 */
package com.pelnemex.view.home;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelnemex.R;

public class ViewMoreActivity_ViewBinding implements Unbinder {
  private ViewMoreActivity target;

  /**
   * These fields hold the five clickable views only so unbind can detach their listeners.
   */
  private View view2131230957;

  private View view2131231766;

  private View view2131231441;

  private View view2131231566;

  private View view2131231071;

  @UiThread
  public ViewMoreActivity_ViewBinding(ViewMoreActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ViewMoreActivity_ViewBinding(final ViewMoreActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is not under source; the text names the field and method
    // for that error message.
    view = Utils.findRequiredView(source, R.id.close_image, "field 'closeImage' and method 'onclick'");
    target.closeImage = Utils.castView(view, R.id.close_image, "field 'closeImage'", ImageView.class);
    view2131230957 = view;
    // DebouncingOnClickListener drops rapid repeat clicks, so a quick double tap reaches onclick
    // once and does not open two popups.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    // editText, layoutItem and rvMore get no listener here, so no view field is kept for them.
    target.editText = Utils.findRequiredViewAsType(source, R.id.text_suo, "field 'editText'", EditText.class);
    view = Utils.findRequiredView(source, R.id.fenlei, "field 'fenlei' and method 'onclick'");
    target.fenlei = Utils.castView(view, R.id.fenlei, "field 'fenlei'", TextView.class);
    view2131231071 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.price, "field 'price' and method 'onclick'");
    target.price = Utils.castView(view, R.id.price, "field 'price'", TextView.class);
    view2131231566 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.sort, "field 'sort' and method 'onclick'");
    target.sort = Utils.castView(view, R.id.sort, "field 'sort'", TextView.class);
    view2131231766 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.more, "field 'more' and method 'onclick'");
    target.more = Utils.castView(view, R.id.more, "field 'more'", TextView.class);
    view2131231441 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    target.layoutItem = Utils.findRequiredViewAsType(source, R.id.layout_item, "field 'layoutItem'", LinearLayout.class);
    target.rvMore = Utils.findRequiredViewAsType(source, R.id.rv_more, "field 'rvMore'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ViewMoreActivity target = this.target;
    // Guards against unbinding twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.closeImage = null;
    target.editText = null;
    target.fenlei = null;
    target.price = null;
    target.sort = null;
    target.more = null;
    target.layoutItem = null;
    target.rvMore = null;

    // Removing the listeners stops the views from calling back into the activity after unbinding.
    view2131230957.setOnClickListener(null);
    view2131230957 = null;
    view2131231071.setOnClickListener(null);
    view2131231071 = null;
    view2131231566.setOnClickListener(null);
    view2131231566 = null;
    view2131231766.setOnClickListener(null);
    view2131231766 = null;
    view2131231441.setOnClickListener(null);
    view2131231441 = null;
  }
}
