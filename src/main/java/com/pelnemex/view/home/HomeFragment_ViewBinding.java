/*
 * Connects HomeFragment's view fields to the views in its layout and sends taps on the clickable
 * ones to the fragment's onViewClicked. The constructor finds each view by id under the source
 * view, casts it to the field's type and stores it on the fragment. For clickable views it also
 * keeps its own reference and attaches a debounced listener. unbind reverses this exactly once: it
 * nulls the fragment fields, detaches every listener it attached and drops its own references, so
 * the fragment no longer holds views it has stopped showing.
 */
package com.pelnemex.view.home;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelnemex.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.youth.banner.Banner;

public class HomeFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null here marks the bindings as cleared, so a second unbind throws.
   */
  private HomeFragment target;

  /**
   * Holds the same view as the matching fragment field. It is kept here so unbind can still detach
   * the listener after the fragment field has been nulled.
   */
  private View homeCertificateOneIvView;

  private View homeCertificateTwoIvView;

  private View homeCertificateThreeIvView;

  private View homeCertificateFourIvView;

  private View homeCateView;

  private View homeCarView;

  private View homeTechnologyView;

  private View homeDecodeView;

  private View homeCommunityView;

  private View homeStadiumView;

  private View homeUnionView;

  /**
   * The three type rows are clickable like the tiles above, so each gets the same held reference.
   */
  private View type1LlView;

  private View type2LlView;

  private View type3LlView;

  /**
   * source is the root searched for each id. A missing id or a view of the wrong type throws at
   * once instead of leaving a null field behind.
   */
  public HomeFragment_ViewBinding(final HomeFragment target, View source) {
    this.target = target;

    // Reused for each clickable view: it is found untyped first so it can be both cast into the
    // field and given a listener.
    View view;
    // Display-only views are found and cast in one step; they get no listener and no held
    // reference.
    target.homeBannerIv = Utils.findRequiredViewAsType(source, R.id.home_banner_iv, "field 'homeBannerIv'", Banner.class);
    target.homeRv = Utils.findRequiredViewAsType(source, R.id.home_rv, "field 'homeRv'", RecyclerView.class);
    target.homeRvOne = Utils.findRequiredViewAsType(source, R.id.home_rv_one, "field 'homeRvOne'", RecyclerView.class);
    // The description string is used only in the exception message when the id is missing.
    view = Utils.findRequiredView(source, R.id.home_certificate_one_iv, "field 'homeCertificateOneIv' and method 'onViewClicked'");
    target.homeCertificateOneIv = Utils.castView(view, R.id.home_certificate_one_iv, "field 'homeCertificateOneIv'", ImageView.class);
    homeCertificateOneIvView = view;
    // Debounced, so a rapid second tap is dropped before it reaches onViewClicked. One handler
    // serves every clickable view here, so it receives the tapped view itself.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Second certificate tile, bound the same way.
    view = Utils.findRequiredView(source, R.id.home_certificate_two_iv, "field 'homeCertificateTwoIv' and method 'onViewClicked'");
    target.homeCertificateTwoIv = Utils.castView(view, R.id.home_certificate_two_iv, "field 'homeCertificateTwoIv'", ImageView.class);
    homeCertificateTwoIvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.home_certificate_three_iv, "field 'homeCertificateThreeIv' and method 'onViewClicked'");
    target.homeCertificateThreeIv = Utils.castView(view, R.id.home_certificate_three_iv, "field 'homeCertificateThreeIv'", ImageView.class);
    homeCertificateThreeIvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The last certificate tile; all four share onViewClicked.
    view = Utils.findRequiredView(source, R.id.home_certificate_four_iv, "field 'homeCertificateFourIv' and method 'onViewClicked'");
    target.homeCertificateFourIv = Utils.castView(view, R.id.home_certificate_four_iv, "field 'homeCertificateFourIv'", ImageView.class);
    homeCertificateFourIvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // More display-only lists, with no listeners.
    target.homeRvThree = Utils.findRequiredViewAsType(source, R.id.home_rv_three, "field 'homeRvThree'", RecyclerView.class);
    target.homeRvFour = Utils.findRequiredViewAsType(source, R.id.home_rv_four, "field 'homeRvFour'", RecyclerView.class);
    target.homeRvFive = Utils.findRequiredViewAsType(source, R.id.home_rv_five, "field 'homeRvFive'", RecyclerView.class);
    target.twoTitle = Utils.findRequiredViewAsType(source, R.id.two_title, "field 'twoTitle'", TextView.class);
    // The category tiles from here to homeUnion follow the same find, cast, hold and listen steps,
    // all into the one onViewClicked.
    view = Utils.findRequiredView(source, R.id.home_cate, "field 'homeCate' and method 'onViewClicked'");
    target.homeCate = Utils.castView(view, R.id.home_cate, "field 'homeCate'", RelativeLayout.class);
    homeCateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.home_car, "field 'homeCar' and method 'onViewClicked'");
    target.homeCar = Utils.castView(view, R.id.home_car, "field 'homeCar'", RelativeLayout.class);
    homeCarView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.home_technology, "field 'homeTechnology' and method 'onViewClicked'");
    target.homeTechnology = Utils.castView(view, R.id.home_technology, "field 'homeTechnology'", RelativeLayout.class);
    homeTechnologyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.home_decode, "field 'homeDecode' and method 'onViewClicked'");
    target.homeDecode = Utils.castView(view, R.id.home_decode, "field 'homeDecode'", RelativeLayout.class);
    homeDecodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.home_community, "field 'homeCommunity' and method 'onViewClicked'");
    target.homeCommunity = Utils.castView(view, R.id.home_community, "field 'homeCommunity'", RelativeLayout.class);
    homeCommunityView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.home_stadium, "field 'homeStadium' and method 'onViewClicked'");
    target.homeStadium = Utils.castView(view, R.id.home_stadium, "field 'homeStadium'", RelativeLayout.class);
    homeStadiumView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.home_union, "field 'homeUnion' and method 'onViewClicked'");
    target.homeUnion = Utils.castView(view, R.id.home_union, "field 'homeUnion'", RelativeLayout.class);
    homeUnionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The name labels are display-only.
    target.name1 = Utils.findRequiredViewAsType(source, R.id.name1, "field 'name1'", TextView.class);
    target.name2 = Utils.findRequiredViewAsType(source, R.id.name2, "field 'name2'", TextView.class);
    target.name3 = Utils.findRequiredViewAsType(source, R.id.name3, "field 'name3'", TextView.class);
    // Each type row also reports to onViewClicked.
    view = Utils.findRequiredView(source, R.id.type1_ll, "field 'type1Ll' and method 'onViewClicked'");
    target.type1Ll = Utils.castView(view, R.id.type1_ll, "field 'type1Ll'", LinearLayout.class);
    type1LlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.type2_ll, "field 'type2Ll' and method 'onViewClicked'");
    target.type2Ll = Utils.castView(view, R.id.type2_ll, "field 'type2Ll'", LinearLayout.class);
    type2LlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.type3_ll, "field 'type3Ll' and method 'onViewClicked'");
    target.type3Ll = Utils.castView(view, R.id.type3_ll, "field 'type3Ll'", LinearLayout.class);
    type3LlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Bound last and display-only here: no click listener is attached.
    target.smartRefresh = Utils.findRequiredViewAsType(source, R.id.smartRefresh, "field 'smartRefresh'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    // Copied to a local before the field is cleared, so the fragment fields can still be reset
    // through it.
    HomeFragment target = this.target;
    // A second unbind fails here instead of dereferencing already-null references.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the work below, so any later call is caught by the check above.
    this.target = null;

    // Nulling the fragment fields lets the view tree be released while the fragment object lives
    // on.
    target.homeBannerIv = null;
    target.homeRv = null;
    target.homeRvOne = null;
    target.homeCertificateOneIv = null;
    target.homeCertificateTwoIv = null;
    target.homeCertificateThreeIv = null;
    target.homeCertificateFourIv = null;
    target.homeRvThree = null;
    target.homeRvFour = null;
    target.homeRvFive = null;
    target.twoTitle = null;
    target.homeCate = null;
    target.homeCar = null;
    target.homeTechnology = null;
    target.homeDecode = null;
    target.homeCommunity = null;
    target.homeStadium = null;
    target.homeUnion = null;
    target.name1 = null;
    target.name2 = null;
    target.name3 = null;
    target.type1Ll = null;
    target.type2Ll = null;
    target.type3Ll = null;
    target.smartRefresh = null;

    // Listeners are removed through the held references, because the fragment fields are already
    // null. This drops the listeners that point back at the fragment.
    homeCertificateOneIvView.setOnClickListener(null);
    homeCertificateOneIvView = null;
    homeCertificateTwoIvView.setOnClickListener(null);
    homeCertificateTwoIvView = null;
    homeCertificateThreeIvView.setOnClickListener(null);
    homeCertificateThreeIvView = null;
    homeCertificateFourIvView.setOnClickListener(null);
    homeCertificateFourIvView = null;
    homeCateView.setOnClickListener(null);
    homeCateView = null;
    homeCarView.setOnClickListener(null);
    homeCarView = null;
    homeTechnologyView.setOnClickListener(null);
    homeTechnologyView = null;
    homeDecodeView.setOnClickListener(null);
    homeDecodeView = null;
    homeCommunityView.setOnClickListener(null);
    homeCommunityView = null;
    homeStadiumView.setOnClickListener(null);
    homeStadiumView = null;
    homeUnionView.setOnClickListener(null);
    homeUnionView = null;
    type1LlView.setOnClickListener(null);
    type1LlView = null;
    type2LlView.setOnClickListener(null);
    type2LlView = null;
    type3LlView.setOnClickListener(null);
    type3LlView = null;
  }
}
