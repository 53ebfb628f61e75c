/*
 * Wires Order_formActivity's annotated fields to views found under a root view, and routes clicks
 * on the address row, the exchange button and the close image to the activity's onclick. The
 * constructor keeps those three clickable views in fields so that unbind can remove their
 * listeners. unbind also nulls every bound field in the activity. A binding can be cleared only
 * once; a second unbind throws.
 */
package com.pelnemex.view.mine;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelnemex.R;

public class Order_formActivity_ViewBinding implements Unbinder {
  private Order_formActivity target;

  private View rlSelectAddressClick;
  private View btnChangeClick;
  private View closeImageClick;

  public Order_formActivity_ViewBinding(Order_formActivity target) {
    // Uses the window's decor view as the root, so the activity's layout must already be set when
    // this runs.
    this(target, target.getWindow().getDecorView());
  }

  public Order_formActivity_ViewBinding(final Order_formActivity target, View source) {
    this.target = target;

    View view;
    // Each findRequired lookup throws if the id is absent or the view has the wrong type, naming
    // the field in the message.
    target.selectAddress = Utils.findRequiredViewAsType(source, R.id.select_address, "field 'selectAddress'", TextView.class);
    target.tvConsignee = Utils.findRequiredViewAsType(source, R.id.tv_consignee, "field 'tvConsignee'", TextView.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.address, "field 'tvAddress'", TextView.class);
    // This view is both a bound field and a click source, so it is looked up once and then cast.
    view = Utils.findRequiredView(source, R.id.rl_select_address, "field 'rlSelectAddress' and method 'onclick'");
    target.rlSelectAddress = Utils.castView(view, R.id.rl_select_address, "field 'rlSelectAddress'", RelativeLayout.class);
    rlSelectAddressClick = view;
    // DebouncingOnClickListener drops clicks that come in a quick burst, so a double tap reaches
    // onclick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    target.ivCover = Utils.findRequiredViewAsType(source, R.id.iv_cover, "field 'ivCover'", ImageView.class);
    target.titleName = Utils.findRequiredViewAsType(source, R.id.title_name, "field 'titleName'", TextView.class);
    target.tvIntegral = Utils.findRequiredViewAsType(source, R.id.tv_integral, "field 'tvIntegral'", TextView.class);
    target.tvJifenPay = Utils.findRequiredViewAsType(source, R.id.tv_jifen_pay, "field 'tvJifenPay'", TextView.class);
    target.tvJifen = Utils.findRequiredViewAsType(source, R.id.tv_jifen, "field 'tvJifen'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_change, "field 'btnChange' and method 'onclick'");
    target.btnChange = Utils.castView(view, R.id.btn_change, "field 'btnChange'", TextView.class);
    btnChangeClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    target.etRemark = Utils.findRequiredViewAsType(source, R.id.et_remark, "field 'etRemark'", EditText.class);
    // The close image has no field, only a click handler, so the reference is kept solely for
    // unbinding.
    view = Utils.findRequiredView(source, R.id.close_image, "method 'onclick'");
    closeImageClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    Order_formActivity target = this.target;
    // target doubles as the bound flag: it is nulled right after this check, so a second call
    // fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.selectAddress = null;
    target.tvConsignee = null;
    target.tvAddress = null;
    target.rlSelectAddress = null;
    target.ivCover = null;
    target.titleName = null;
    target.tvIntegral = null;
    target.tvJifenPay = null;
    target.tvJifen = null;
    target.btnChange = null;
    target.etRemark = null;

    // Detaching the listeners stops later clicks from reaching an activity whose view fields are
    // now null.
    rlSelectAddressClick.setOnClickListener(null);
    rlSelectAddressClick = null;
    btnChangeClick.setOnClickListener(null);
    btnChangeClick = null;
    closeImageClick.setOnClickListener(null);
    closeImageClick = null;
  }
}
