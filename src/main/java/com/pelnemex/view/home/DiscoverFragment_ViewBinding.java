/*
 * Wires thirty views of a DiscoverFragment's layout into its fields and releases them again. The
 * constructor looks up each id in the given root view, casts it to the field's type and keeps the
 * fragment, so that unbind can later null every one of those fields. Once unbind has run, the
 * binding holds no fragment and cannot be used again.
 */
package com.pelnemex.view.home;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelnemex.R;
import com.pelnemex.widget.ScrollTextView;
import com.youth.banner.Banner;

public class DiscoverFragment_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; null here marks the binding as already released.
   */
  private DiscoverFragment target;

  /**
   * There is no one-argument form as in the activity bindings: the caller must pass the fragment's
   * inflated root view, and every id below has to be inside it.
   */
  public DiscoverFragment_ViewBinding(DiscoverFragment target, View source) {
    this.target = target;

    // Each lookup throws, with the quoted field name in its message, if the id is not in the
    // source tree or the view is not of the given class. A layout change that drops any of these
    // ids therefore fails at bind time, not on first use.
    target.zhengwuIcon = Utils.findRequiredViewAsType(source, R.id.zhengwu_icon, "field 'zhengwuIcon'", ImageView.class);
    target.itemText1 = Utils.findRequiredViewAsType(source, R.id.item_text1, "field 'itemText1'", RelativeLayout.class);
    target.certificateApplyId = Utils.findRequiredViewAsType(source, R.id.certificate_apply_id, "field 'certificateApplyId'", ImageView.class);
    target.itemText2 = Utils.findRequiredViewAsType(source, R.id.item_text2, "field 'itemText2'", RelativeLayout.class);
    target.certificateUpdateId = Utils.findRequiredViewAsType(source, R.id.certificate_update_id, "field 'certificateUpdateId'", ImageView.class);
    target.itemText3 = Utils.findRequiredViewAsType(source, R.id.item_text3, "field 'itemText3'", RelativeLayout.class);
    target.certificateReissueId = Utils.findRequiredViewAsType(source, R.id.certificate_reissue_id, "field 'certificateReissueId'", ImageView.class);
    target.itemText4 = Utils.findRequiredViewAsType(source, R.id.item_text4, "field 'itemText4'", RelativeLayout.class);
    target.certificateCancelId = Utils.findRequiredViewAsType(source, R.id.certificate_cancel_id, "field 'certificateCancelId'", ImageView.class);
    target.allTransactionsId = Utils.findRequiredViewAsType(source, R.id.all_transactions_id, "field 'allTransactionsId'", TextView.class);
    target.newReleasesId = Utils.findRequiredViewAsType(source, R.id.new_releases_id, "field 'newReleasesId'", TextView.class);
    target.selectIcon = Utils.findRequiredViewAsType(source, R.id.select_icon, "field 'selectIcon'", ImageView.class);
    target.selectGengduoId = Utils.findRequiredViewAsType(source, R.id.select_gengduo_id, "field 'selectGengduoId'", TextView.class);
    target.fragmentLayout = Utils.findRequiredViewAsType(source, R.id.fragment_layout, "field 'fragmentLayout'", FrameLayout.class);
    target.homeLogIv = Utils.findRequiredViewAsType(source, R.id.home_log_iv, "field 'homeLogIv'", ImageView.class);
    target.homeTextSuo = Utils.findRequiredViewAsType(source, R.id.home_text_suo, "field 'homeTextSuo'", TextView.class);
    target.bannerIntegralIv = Utils.findRequiredViewAsType(source, R.id.banner_integral_iv, "field 'bannerIntegralIv'", ImageView.class);
    target.bannerInformationIv = Utils.findRequiredViewAsType(source, R.id.banner_information_iv, "field 'bannerInformationIv'", ImageView.class);
    target.baozhang = Utils.findRequiredViewAsType(source, R.id.baozhang, "field 'baozhang'", ImageView.class);
    target.tvSell = Utils.findRequiredViewAsType(source, R.id.tv_sell, "field 'tvSell'", TextView.class);
    target.issue_photo = Utils.findRequiredViewAsType(source, R.id.issue_photo, "field 'issue_photo'", ImageView.class);
    target.issue_video = Utils.findRequiredViewAsType(source, R.id.issue_video, "field 'issue_video'", ImageView.class);
    target.issue_audio = Utils.findRequiredViewAsType(source, R.id.issue_audio, "field 'issue_audio'", ImageView.class);
    target.issue_gan = Utils.findRequiredViewAsType(source, R.id.issue_gan, "field 'issue_gan'", ImageView.class);
    // Here the field name does not follow its id, discover_banner_iv, so a renamed id in the
    // layout must be changed here as well.
    target.banner = Utils.findRequiredViewAsType(source, R.id.discover_banner_iv, "field 'banner'", Banner.class);
    target.fenlwi_rv = Utils.findRequiredViewAsType(source, R.id.fenlwi_rv, "field 'fenlwi_rv'", RecyclerView.class);
    // ScrollTextView is the project's own widget, so in the layout this id must be that class, not
    // a plain TextView.
    target.scrollTextView = Utils.findRequiredViewAsType(source, R.id.scrollTextView, "field 'scrollTextView'", ScrollTextView.class);
    target.zwggTitle = Utils.findRequiredViewAsType(source, R.id.zwggTitle, "field 'zwggTitle'", TextView.class);
    target.test = Utils.findRequiredViewAsType(source, R.id.test, "field 'test'", TextView.class);
    target.discoverInformationRecy = Utils.findRequiredViewAsType(source, R.id.discoverInformationRecy, "field 'discoverInformationRecy'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    DiscoverFragment target = this.target;
    // A second unbind throws, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls the same thirty fields in the order they were bound, so the fragment keeps no
    // references to the views after unbinding.
    target.zhengwuIcon = null;
    target.itemText1 = null;
    target.certificateApplyId = null;
    target.itemText2 = null;
    target.certificateUpdateId = null;
    target.itemText3 = null;
    target.certificateReissueId = null;
    target.itemText4 = null;
    target.certificateCancelId = null;
    target.allTransactionsId = null;
    target.newReleasesId = null;
    target.selectIcon = null;
    target.selectGengduoId = null;
    target.fragmentLayout = null;
    target.homeLogIv = null;
    target.homeTextSuo = null;
    target.bannerIntegralIv = null;
    target.bannerInformationIv = null;
    target.baozhang = null;
    target.tvSell = null;
    target.issue_photo = null;
    target.issue_video = null;
    target.issue_audio = null;
    target.issue_gan = null;
    target.banner = null;
    target.fenlwi_rv = null;
    target.scrollTextView = null;
    target.zwggTitle = null;
    target.test = null;
    target.discoverInformationRecy = null;
  }
}
