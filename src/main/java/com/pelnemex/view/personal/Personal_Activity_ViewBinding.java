/*
 * Connects Personal_Activity's annotated fields and its single onclick handler to the views in its
 * layout, and later releases them. The constructor looks up each required view by id and casts it
 * to the field's type. Clickable views also get a listener that forwards to target.onclick, and
 * each is kept in a field here so unbind can detach it. The fans and follow rows have no field on
 * the activity and only get a listener.
 */
package com.pelnemex.view.personal;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelnemex.R;
import com.pelnemex.utils.CircleImageView;

public class Personal_Activity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind call is detected.
   */
  private Personal_Activity target;

  private View mineCompileView;
  private View mineApproveView;
  private View tvArticleView;
  private View tvVideoView;
  private View tvVlogView;
  private View tvSetbackgroundView;
  private View backView;
  private View llFansView;
  private View llFollowView;

  /**
   * Uses the window's decor view as the root for every lookup.
   */
  public Personal_Activity_ViewBinding(Personal_Activity target) {
    this(target, target.getWindow().getDecorView());
  }

  public Personal_Activity_ViewBinding(final Personal_Activity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails if the id is missing from the layout, and the description string
    // names the field and method in that error. castView does the same when the view is not of the
    // expected class.
    view = Utils.findRequiredView(source, R.id.mine_compile, "field 'mineCompile' and method 'onclick'");
    target.mineCompile = Utils.castView(view, R.id.mine_compile, "field 'mineCompile'", TextView.class);
    mineCompileView = view;
    // The debouncing listener ignores repeat clicks that arrive before the first one has finished,
    // so a double tap does not run onclick twice, for example opening two copies of
    // CompileActivity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onclick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.mine_approve, "field 'mineApprove' and method 'onclick'");
    target.mineApprove = Utils.castView(view, R.id.mine_approve, "field 'mineApprove'", TextView.class);
    mineApproveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onclick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_article, "field 'tvArticle' and method 'onclick'");
    target.tvArticle = Utils.castView(view, R.id.tv_article, "field 'tvArticle'", TextView.class);
    tvArticleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onclick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_video, "field 'tvVideo' and method 'onclick'");
    target.tvVideo = Utils.castView(view, R.id.tv_video, "field 'tvVideo'", TextView.class);
    tvVideoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onclick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_vlog, "field 'tvVlog' and method 'onclick'");
    target.tvVlog = Utils.castView(view, R.id.tv_vlog, "field 'tvVlog'", TextView.class);
    tvVlogView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onclick(clicked);
      }
    });
    // The three lists are only bound, not clicked, so they are found and cast in one step and need
    // no stored listener view.
    target.rvArtic = Utils.findRequiredViewAsType(source, R.id.rv_artic, "field 'rvArtic'", RecyclerView.class);
    target.rvVideo = Utils.findRequiredViewAsType(source, R.id.rv_video, "field 'rvVideo'", RecyclerView.class);
    target.rvVlog = Utils.findRequiredViewAsType(source, R.id.rv_vlog, "field 'rvVlog'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_setbackground, "field 'tvSetbackground' and method 'onclick'");
    target.tvSetbackground = Utils.castView(view, R.id.tv_setbackground, "field 'tvSetbackground'", TextView.class);
    tvSetbackgroundView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onclick(clicked);
      }
    });
    target.ivHead = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'ivHead'", CircleImageView.class);
    target.ivBackground = Utils.findRequiredViewAsType(source, R.id.iv_background, "field 'ivBackground'", ImageView.class);
    target.tvFansNum = Utils.findRequiredViewAsType(source, R.id.tv_fans_num, "field 'tvFansNum'", TextView.class);
    target.tvFollowNum = Utils.findRequiredViewAsType(source, R.id.tv_follow_num, "field 'tvFollowNum'", TextView.class);
    target.tvLikeNum = Utils.findRequiredViewAsType(source, R.id.tv_like_num, "field 'tvLikeNum'", TextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'onclick'");
    target.back = Utils.castView(view, R.id.back, "field 'back'", ImageView.class);
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onclick(clicked);
      }
    });
    // These rows have no field on the activity; the reference kept here exists only so unbind can
    // remove the listener.
    view = Utils.findRequiredView(source, R.id.ll_fans, "method 'onclick'");
    llFansView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onclick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_follow, "method 'onclick'");
    llFollowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onclick(clicked);
      }
    });
  }

  /**
   * Can be called only once: a second call throws because target is already null. It clears every
   * bound field on the activity and then detaches and drops each stored click listener, so the
   * views no longer hold references to the activity.
   */
  @Override
  public void unbind() {
    Personal_Activity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mineCompile = null;
    target.mineApprove = null;
    target.tvArticle = null;
    target.tvVideo = null;
    target.tvVlog = null;
    target.rvArtic = null;
    target.rvVideo = null;
    target.rvVlog = null;
    target.tvSetbackground = null;
    target.ivHead = null;
    target.ivBackground = null;
    target.tvFansNum = null;
    target.tvFollowNum = null;
    target.tvLikeNum = null;
    target.tvName = null;
    target.tvContent = null;
    target.back = null;

    mineCompileView.setOnClickListener(null);
    mineCompileView = null;
    mineApproveView.setOnClickListener(null);
    mineApproveView = null;
    tvArticleView.setOnClickListener(null);
    tvArticleView = null;
    tvVideoView.setOnClickListener(null);
    tvVideoView = null;
    tvVlogView.setOnClickListener(null);
    tvVlogView = null;
    tvSetbackgroundView.setOnClickListener(null);
    tvSetbackgroundView = null;
    backView.setOnClickListener(null);
    backView = null;
    llFansView.setOnClickListener(null);
    llFansView = null;
    llFollowView.setOnClickListener(null);
    llFollowView = null;
  }
}
