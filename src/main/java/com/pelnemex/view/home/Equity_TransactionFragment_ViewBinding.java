/*
 * Assigns the five views that Equity_TransactionFragment declares with @BindView by looking up
 * each id in the given root view, and nulls them again in unbind.
 */
package com.pelnemex.view.home;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.pelnemex.R;

public class Equity_TransactionFragment_ViewBinding implements Unbinder {
  private Equity_TransactionFragment target;

  /**
   * Only the form taking an explicit root view exists; that view must be the inflated layout
   * containing all five ids, or the lookup throws.
   */
  public Equity_TransactionFragment_ViewBinding(Equity_TransactionFragment target, View source) {
    this.target = target;

    target.titleText = Utils.findRequiredViewAsType(source, R.id.title_text, "field 'titleText'", TextView.class);
    target.equityRcyId = Utils.findRequiredViewAsType(source, R.id.equity_rcy_id, "field 'equityRcyId'", RecyclerView.class);
    target.refreshLayoutId = Utils.findRequiredViewAsType(source, R.id.refresh_layout_id, "field 'refreshLayoutId'", SmartRefreshLayout.class);
    // Field fabuId is bound from id fabu_text_id as an ImageView, and the fragment's onClick
    // switch relies on that same id.
    target.fabuId = Utils.findRequiredViewAsType(source, R.id.fabu_text_id, "field 'fabuId'", ImageView.class);
    target.rlFaxian = Utils.findRequiredViewAsType(source, R.id.rl_faxian, "field 'rlFaxian'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    Equity_TransactionFragment target = this.target;
    // A second unbind throws, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleText = null;
    target.equityRcyId = null;
    target.refreshLayoutId = null;
    target.fabuId = null;
    target.rlFaxian = null;
  }
}
