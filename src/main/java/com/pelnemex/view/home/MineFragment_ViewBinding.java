/*
 * Binds MineFragment's annotated view fields to the views in an inflated layout and releases them
 * again. The constructor fills every field by ID from the given root view, and unbind sets the
 * same fields back to null. One instance serves exactly one bind followed by at most one unbind,
 * with target cleared to mark that the bindings are gone.
 */
package com.pelnemex.view.home;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelnemex.R;
import com.pelnemex.utils.CircleImageView;

public class MineFragment_ViewBinding implements Unbinder {
  /**
   * Fragment whose fields this binding fills; it is null after unbind, and that null is what
   * unbind checks to refuse a second call.
   */
  private MineFragment target;

  /**
   * Looks up each view by ID under source and casts it to the field's type; findRequiredViewAsType
   * fails with an exception naming the field if the ID is missing from the layout or the view has
   * another type, so layout and fields must stay in step.
   */
  public MineFragment_ViewBinding(MineFragment target, View source) {
    this.target = target;

    // The quoted string describes the field and is used only in the failure message, so it should
    // match the field name.
    target.mine_setting_rel = Utils.findRequiredViewAsType(source, R.id.mine_setting_rel, "field 'mine_setting_rel'", RelativeLayout.class);
    target.mine_personal_information = Utils.findRequiredViewAsType(source, R.id.mine_personal_information, "field 'mine_personal_information'", TextView.class);
    target.mMineIntegral = Utils.findRequiredViewAsType(source, R.id.mine_integral, "field 'mMineIntegral'", RelativeLayout.class);
    target.mMinepayment = Utils.findRequiredViewAsType(source, R.id.mine_payment, "field 'mMinepayment'", RelativeLayout.class);
    target.mMinedropshipping = Utils.findRequiredViewAsType(source, R.id.mine_drop_shipping, "field 'mMinedropshipping'", RelativeLayout.class);
    target.mMineevaluate = Utils.findRequiredViewAsType(source, R.id.mine_evaluate, "field 'mMineevaluate'", RelativeLayout.class);
    target.mMinesalesreturn = Utils.findRequiredViewAsType(source, R.id.mine_salesreturn, "field 'mMinesalesreturn'", RelativeLayout.class);
    target.mMinenotell = Utils.findRequiredViewAsType(source, R.id.mine_note_ll, "field 'mMinenotell'", LinearLayout.class);
    target.mMineattentionll = Utils.findRequiredViewAsType(source, R.id.mine_attention_ll, "field 'mMineattentionll'", LinearLayout.class);
    target.mMinecollectll = Utils.findRequiredViewAsType(source, R.id.mine_collect_ll, "field 'mMinecollectll'", LinearLayout.class);
    target.mMinehistoryll = Utils.findRequiredViewAsType(source, R.id.mine_history_ll, "field 'mMinehistoryll'", LinearLayout.class);
    target.userName = Utils.findRequiredViewAsType(source, R.id.user_name_id, "field 'userName'", TextView.class);
    target.addressIv = Utils.findRequiredViewAsType(source, R.id.address_iv, "field 'addressIv'", ImageView.class);
    target.mineInviteRl = Utils.findRequiredViewAsType(source, R.id.mine_invite_rl, "field 'mineInviteRl'", RelativeLayout.class);
    target.userRenzheng = Utils.findRequiredViewAsType(source, R.id.user_renzheng, "field 'userRenzheng'", TextView.class);
    target.mineLijigou = Utils.findRequiredViewAsType(source, R.id.mine_lijigou, "field 'mineLijigou'", Button.class);
    target.userIconId = Utils.findRequiredViewAsType(source, R.id.user_icon_id, "field 'userIconId'", CircleImageView.class);
    target.userGonghui = Utils.findRequiredViewAsType(source, R.id.user_gonghui, "field 'userGonghui'", TextView.class);
    target.tvScore = Utils.findRequiredViewAsType(source, R.id.tv_score, "field 'tvScore'", TextView.class);
    target.llJifen = Utils.findRequiredViewAsType(source, R.id.ll_jifen, "field 'llJifen'", LinearLayout.class);
    target.ivGonghui = Utils.findRequiredViewAsType(source, R.id.iv_gonghui, "field 'ivGonghui'", ImageView.class);
    target.ivRenzheng = Utils.findRequiredViewAsType(source, R.id.iv_renzheng, "field 'ivRenzheng'", ImageView.class);
    target.privacy_policy_id = Utils.findRequiredViewAsType(source, R.id.privacy_policy_id, "field 'privacy_policy_id'", TextView.class);
    target.service_agreement_id = Utils.findRequiredViewAsType(source, R.id.service_agreement_id, "field 'service_agreement_id'", TextView.class);
    target.mine_timeDimension = Utils.findRequiredViewAsType(source, R.id.mine_timeDimension, "field 'mine_timeDimension'", RelativeLayout.class);
    target.mine_identity_rel = Utils.findRequiredViewAsType(source, R.id.mine_identity_rel, "field 'mine_identity_rel'", RelativeLayout.class);
    target.mine_financial_rl = Utils.findRequiredViewAsType(source, R.id.mine_financial_rl, "field 'mine_financial_rl'", RelativeLayout.class);
    target.mine_property_rl = Utils.findRequiredViewAsType(source, R.id.mine_property_rl, "field 'mine_property_rl'", RelativeLayout.class);
    target.mine_comprehensive_rl = Utils.findRequiredViewAsType(source, R.id.mine_comprehensive_rl, "field 'mine_comprehensive_rl'", RelativeLayout.class);
  }

  /**
   * Clears every field set in the constructor so the fragment stops holding references to views
   * from the destroyed layout.
   */
  @Override
  public void unbind() {
    MineFragment target = this.target;
    // A second unbind on the same instance throws, because target was already set to null by the
    // first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields are nulled, so an exception partway through still leaves
    // this binding marked as cleared.
    this.target = null;

    target.mine_setting_rel = null;
    target.mine_personal_information = null;
    target.mMineIntegral = null;
    target.mMinepayment = null;
    target.mMinedropshipping = null;
    target.mMineevaluate = null;
    target.mMinesalesreturn = null;
    target.mMinenotell = null;
    target.mMineattentionll = null;
    target.mMinecollectll = null;
    target.mMinehistoryll = null;
    target.userName = null;
    target.addressIv = null;
    target.mineInviteRl = null;
    target.userRenzheng = null;
    target.mineLijigou = null;
    target.userIconId = null;
    target.userGonghui = null;
    target.tvScore = null;
    target.llJifen = null;
    target.ivGonghui = null;
    target.ivRenzheng = null;
    target.privacy_policy_id = null;
    target.service_agreement_id = null;
    target.mine_timeDimension = null;
    target.mine_identity_rel = null;
    target.mine_financial_rl = null;
    target.mine_property_rl = null;
    target.mine_comprehensive_rl = null;
  }
}
