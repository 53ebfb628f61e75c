/*
 * Connects LoginActivity's view fields to the views of its layout and releases them later. The
 * constructor looks up each id in a source view and assigns the matching field, failing if a view
 * is missing or of the wrong type. unbind clears the same fields and the stored target, so a
 * binding can be cleared only once.
 */
package com.pelnemex.view.login;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelnemex.R;

public class LoginActivity_ViewBinding implements Unbinder {
  private LoginActivity target;

  public LoginActivity_ViewBinding(LoginActivity target) {
    // Uses the window's decor view as the source, so the activity's content must already be set
    // when this runs.
    this(target, target.getWindow().getDecorView());
  }

  public LoginActivity_ViewBinding(LoginActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is absent from the source or the view isn't of the
    // given class. The quoted field name appears in that error message.
    target.textId = Utils.findRequiredViewAsType(source, R.id.text_id, "field 'textId'", TextView.class);
    target.loginImageId = Utils.findRequiredViewAsType(source, R.id.login_image_id, "field 'loginImageId'", ImageView.class);
    target.numberLogin = Utils.findRequiredViewAsType(source, R.id.number_login, "field 'numberLogin'", TextView.class);
    target.editPhoneId = Utils.findRequiredViewAsType(source, R.id.edit_phone_id, "field 'editPhoneId'", EditText.class);
    target.editMagessNumberId = Utils.findRequiredViewAsType(source, R.id.edit_magess_number_id, "field 'editMagessNumberId'", EditText.class);
    target.getMagessNumber = Utils.findRequiredViewAsType(source, R.id.get_magess_number, "field 'getMagessNumber'", TextView.class);
    target.loginBnt = Utils.findRequiredViewAsType(source, R.id.login_bnt, "field 'loginBnt'", TextView.class);
    target.magessNumberLogin = Utils.findRequiredViewAsType(source, R.id.magess_number_login, "field 'magessNumberLogin'", TextView.class);
    // The layout's "view" id must be a TextView, or this lookup throws.
    target.view = Utils.findRequiredViewAsType(source, R.id.view, "field 'view'", TextView.class);
    target.xuanId = Utils.findRequiredViewAsType(source, R.id.xuan_id, "field 'xuanId'", ImageView.class);
    target.statementText1 = Utils.findRequiredViewAsType(source, R.id.statement_text1, "field 'statementText1'", TextView.class);
    target.privacyPolicyId = Utils.findRequiredViewAsType(source, R.id.privacy_policy_id, "field 'privacyPolicyId'", TextView.class);
    target.serviceAgreementId = Utils.findRequiredViewAsType(source, R.id.service_agreement_id, "field 'serviceAgreementId'", TextView.class);
    target.wxIconId = Utils.findRequiredViewAsType(source, R.id.wx_icon_id, "field 'wxIconId'", ImageView.class);
    target.qqIconId = Utils.findRequiredViewAsType(source, R.id.qq_icon_id, "field 'qqIconId'", ImageView.class);
    target.otherLogin = Utils.findRequiredViewAsType(source, R.id.other_login, "field 'otherLogin'", TextView.class);
    target.logInfo = Utils.findRequiredViewAsType(source, R.id.logInfo, "field 'logInfo'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    LoginActivity target = this.target;
    // A second unbind finds target already null and throws, so callers must unbind exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field drops the activity's references to its views after teardown.
    target.textId = null;
    target.loginImageId = null;
    target.numberLogin = null;
    target.editPhoneId = null;
    target.editMagessNumberId = null;
    target.getMagessNumber = null;
    target.loginBnt = null;
    target.magessNumberLogin = null;
    target.view = null;
    target.xuanId = null;
    target.statementText1 = null;
    target.privacyPolicyId = null;
    target.serviceAgreementId = null;
    target.wxIconId = null;
    target.qqIconId = null;
    target.otherLogin = null;
    target.logInfo = null;
  }
}
