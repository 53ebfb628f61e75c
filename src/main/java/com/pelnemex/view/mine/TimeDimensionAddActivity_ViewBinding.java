/*
 * Binds the five annotated fields of TimeDimensionAddActivity and sends clicks on createDimension,
 * tvData and close to its onViewClicked method. The three clickable views are also kept in their
 * own fields so that unbind can take their listeners off. The close view has a click handler but
 * no field in the activity.
 */
package com.pelnemex.view.mine;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelnemex.R;

public class TimeDimensionAddActivity_ViewBinding implements Unbinder {
  private TimeDimensionAddActivity target;

  private View createDimensionView;

  private View tvDataView;

  private View closeView;

  public TimeDimensionAddActivity_ViewBinding(TimeDimensionAddActivity target) {
    // Without a given root, views are looked up under the window's decor view, so the content view
    // must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public TimeDimensionAddActivity_ViewBinding(final TimeDimensionAddActivity target, View source) {
    this.target = target;

    View view;
    target.picRecy = Utils.findRequiredViewAsType(source, R.id.picRecy, "field 'picRecy'", RecyclerView.class);
    // The view is found first and then cast, so the same view serves both the field and the click
    // handler.
    view = Utils.findRequiredView(source, R.id.createDimension, "field 'createDimension' and method 'onViewClicked'");
    target.createDimension = Utils.castView(view, R.id.createDimension, "field 'createDimension'", TextView.class);
    createDimensionView = view;
    // The debouncing listener ignores a click that follows another too quickly. This is a first
    // guard against double submits, before the activity's own isUpData flag is checked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvData, "field 'tvData' and method 'onViewClicked'");
    target.tvData = Utils.castView(view, R.id.tvData, "field 'tvData'", TextView.class);
    tvDataView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.contentEt = Utils.findRequiredViewAsType(source, R.id.contentEt, "field 'contentEt'", EditText.class);
    target.titelEt = Utils.findRequiredViewAsType(source, R.id.titelEt, "field 'titelEt'", EditText.class);
    // close is only looked up to attach the click handler. Its id still reaches onViewClicked,
    // which finishes the activity.
    view = Utils.findRequiredView(source, R.id.close, "method 'onViewClicked'");
    closeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    TimeDimensionAddActivity target = this.target;
    // Unbinding a second time throws, because the target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.picRecy = null;
    target.createDimension = null;
    target.tvData = null;
    target.contentEt = null;
    target.titelEt = null;

    // Removing the listeners means a click arriving after unbind can no longer reach the activity.
    createDimensionView.setOnClickListener(null);
    createDimensionView = null;
    tvDataView.setOnClickListener(null);
    tvDataView = null;
    closeView.setOnClickListener(null);
    closeView = null;
  }
}
