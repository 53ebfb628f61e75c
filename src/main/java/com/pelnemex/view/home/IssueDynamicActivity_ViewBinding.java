/*
 * Connects IssueDynamicActivity's annotated fields to views found by id in a source view, which is
 * the window's decor view by default. Clicks on issue_tv and issue_back are routed to
 * onViewClicked through debouncing listeners. unbind clears those fields and listeners and works
 * once; a second call throws IllegalStateException.
 */
package com.pelnemex.view.home;

import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelnemex.R;

public class IssueDynamicActivity_ViewBinding implements Unbinder {
  private IssueDynamicActivity target;

  private View issueTvView;

  private View issueBackView;

  @UiThread
  public IssueDynamicActivity_ViewBinding(IssueDynamicActivity target) {
    // The one-argument form searches the activity's whole window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public IssueDynamicActivity_ViewBinding(final IssueDynamicActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails with the quoted field description if the view is missing or of
    // another type.
    target.issueEd = Utils.findRequiredViewAsType(source, R.id.issue_ed, "field 'issueEd'", EditText.class);
    target.issueRy = Utils.findRequiredViewAsType(source, R.id.issue_ry, "field 'issueRy'", RecyclerView.class);
    target.tvDelete = Utils.findRequiredViewAsType(source, R.id.tv_delete, "field 'tvDelete'", TextView.class);
    target.issueLl = Utils.findRequiredViewAsType(source, R.id.issue_rl, "field 'issueLl'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.issue_tv, "field 'issueTv' and method 'onViewClicked'");
    target.issueTv = Utils.castView(view, R.id.issue_tv, "field 'issueTv'", TextView.class);
    // The clickable views are kept so unbind can remove their listeners.
    issueTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.issueView = Utils.findRequiredView(source, R.id.issue_view, "field 'issueView'");
    view = Utils.findRequiredView(source, R.id.issue_back, "method 'onViewClicked'");
    issueBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    IssueDynamicActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is nulled first, so a repeated unbind hits the check above.
    this.target = null;

    target.issueEd = null;
    target.issueRy = null;
    target.tvDelete = null;
    target.issueLl = null;
    target.issueTv = null;
    target.issueView = null;

    issueTvView.setOnClickListener(null);
    issueTvView = null;
    issueBackView.setOnClickListener(null);
    issueBackView = null;
  }
}
