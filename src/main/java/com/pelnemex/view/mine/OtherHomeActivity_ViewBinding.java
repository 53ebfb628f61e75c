/*
 * Binds views from OtherHomeActivity's layout to the activity's fields and sends clicks on six of
 * them to its single onclick(View) method. The constructor looks up each view by resource id,
 * casts it and assigns it to the target. It also keeps the six clickable views in private fields.
 * unbind later nulls every target field and detaches those six listeners, and it may run only once
 * per binding.
 */
package com.pelnemex.view.mine;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelnemex.R;
import com.pelnemex.utils.CircleImageView;

public class OtherHomeActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind; a null value marks the binding as already
   * cleared.
   */
  private OtherHomeActivity target;

  /**
   * Kept only so unbind can remove the click listener; the activity itself receives the cast
   * TextView.
   */
  private View tvArticleView;

  private View tvVideoView;

  private View tvVlogView;

  private View otherGuanzhuView;

  private View otherSixinView;

  /**
   * Unlike the other five clickable views, this one has no matching field on the activity, so this
   * reference is the only handle unbind has to it.
   */
  private View otherJubaoView;

  public OtherHomeActivity_ViewBinding(OtherHomeActivity target) {
    // Uses the window's decor view as the search root, so the activity's content view must already
    // be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each lookup throws if the id is absent or the view has the wrong class, naming the field in
   * the message. A layout change that drops one of these ids therefore fails here rather than
   * later as a null field.
   */
  public OtherHomeActivity_ViewBinding(final OtherHomeActivity target, View source) {
    this.target = target;

    View view;
    target.ivBackground = Utils.findRequiredViewAsType(source, R.id.iv_background, "field 'ivBackground'", ImageView.class);
    target.ivHead = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'ivHead'", CircleImageView.class);
    target.tvFansNum = Utils.findRequiredViewAsType(source, R.id.tv_fans_num, "field 'tvFansNum'", TextView.class);
    target.llFans = Utils.findRequiredViewAsType(source, R.id.ll_fans, "field 'llFans'", LinearLayout.class);
    target.tvFollowNum = Utils.findRequiredViewAsType(source, R.id.tv_follow_num, "field 'tvFollowNum'", TextView.class);
    target.llFollow = Utils.findRequiredViewAsType(source, R.id.ll_follow, "field 'llFollow'", LinearLayout.class);
    target.tvLikeNum = Utils.findRequiredViewAsType(source, R.id.tv_like_num, "field 'tvLikeNum'", TextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    target.llInfo = Utils.findRequiredViewAsType(source, R.id.ll_info, "field 'llInfo'", LinearLayout.class);
    // Clickable views are found once as plain Views, cast for the field, and also given a
    // listener; the same pattern repeats for the next five.
    view = Utils.findRequiredView(source, R.id.tv_article, "field 'tvArticle' and method 'onclick'");
    target.tvArticle = Utils.castView(view, R.id.tv_article, "field 'tvArticle'", TextView.class);
    tvArticleView = view;
    // All six listeners call the same onclick, which must tell them apart by the id of the view
    // passed in. The debouncing listener drops a second click that arrives before the first has
    // been handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_video, "field 'tvVideo' and method 'onclick'");
    target.tvVideo = Utils.castView(view, R.id.tv_video, "field 'tvVideo'", TextView.class);
    tvVideoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_vlog, "field 'tvVlog' and method 'onclick'");
    target.tvVlog = Utils.castView(view, R.id.tv_vlog, "field 'tvVlog'", TextView.class);
    tvVlogView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    target.llTitle = Utils.findRequiredViewAsType(source, R.id.ll_title, "field 'llTitle'", LinearLayout.class);
    target.rvArtic = Utils.findRequiredViewAsType(source, R.id.rv_artic, "field 'rvArtic'", RecyclerView.class);
    target.rvVideo = Utils.findRequiredViewAsType(source, R.id.rv_video, "field 'rvVideo'", RecyclerView.class);
    target.rvVlog = Utils.findRequiredViewAsType(source, R.id.rv_vlog, "field 'rvVlog'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.other_guanzhu, "field 'otherGuanzhu' and method 'onclick'");
    target.otherGuanzhu = Utils.castView(view, R.id.other_guanzhu, "field 'otherGuanzhu'", TextView.class);
    otherGuanzhuView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.other_sixin, "field 'otherSixin' and method 'onclick'");
    target.otherSixin = Utils.castView(view, R.id.other_sixin, "field 'otherSixin'", TextView.class);
    otherSixinView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    // The description names only the method because there is no field to assign for this id.
    view = Utils.findRequiredView(source, R.id.other_jubao, "method 'onclick'");
    otherJubaoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    OtherHomeActivity target = this.target;
    // target is read and nulled before anything else, so a second call fails here instead of
    // clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBackground = null;
    target.ivHead = null;
    target.tvFansNum = null;
    target.llFans = null;
    target.tvFollowNum = null;
    target.llFollow = null;
    target.tvLikeNum = null;
    target.tvName = null;
    target.tvContent = null;
    target.llInfo = null;
    target.tvArticle = null;
    target.tvVideo = null;
    target.tvVlog = null;
    target.llTitle = null;
    target.rvArtic = null;
    target.rvVideo = null;
    target.rvVlog = null;
    target.otherGuanzhu = null;
    target.otherSixin = null;

    // Listeners are removed because each anonymous listener holds the activity; left on the views,
    // they would keep it reachable through the view tree.
    tvArticleView.setOnClickListener(null);
    tvArticleView = null;
    tvVideoView.setOnClickListener(null);
    tvVideoView = null;
    tvVlogView.setOnClickListener(null);
    tvVlogView = null;
    otherGuanzhuView.setOnClickListener(null);
    otherGuanzhuView = null;
    otherSixinView.setOnClickListener(null);
    otherSixinView = null;
    otherJubaoView.setOnClickListener(null);
    otherJubaoView = null;
  }
}
