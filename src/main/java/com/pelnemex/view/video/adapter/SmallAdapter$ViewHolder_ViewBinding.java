/*
 * Binds eight child views of a SmallAdapter.ViewHolder by view id, and later releases them. The
 * constructor looks up each view in the row and casts it to the field's type, so it must run
 * before the holder's fields are used. unbind drops the stored holder and nulls the same eight
 * fields. A second unbind call throws, because the stored holder is already gone.
 */
package com.pelnemex.view.video.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelnemex.R;
import com.pelnemex.utils.MyJzvdStd;

public class SmallAdapter$ViewHolder_ViewBinding implements Unbinder {
  private SmallAdapter.ViewHolder target;

  @UiThread
  public SmallAdapter$ViewHolder_ViewBinding(SmallAdapter.ViewHolder target, View source) {
    // The holder is kept so that unbind can later clear the same fields it filled here.
    this.target = target;

    // If a required view is missing, ButterKnife throws, and the quoted description names the
    // field in the error message.
    target.smallDzIv = Utils.findRequiredViewAsType(source, R.id.small_dz_iv, "field 'smallDzIv'", ImageView.class);
    target.smallLikeNumTv = Utils.findRequiredViewAsType(source, R.id.small_like_num_tv, "field 'smallLikeNumTv'", TextView.class);
    target.smallPlIv = Utils.findRequiredViewAsType(source, R.id.small_pl_iv, "field 'smallPlIv'", ImageView.class);
    target.smallFxIv = Utils.findRequiredViewAsType(source, R.id.small_fx_iv, "field 'smallFxIv'", ImageView.class);
    target.videoDspUserIv = Utils.findRequiredViewAsType(source, R.id.video_dsp_user_iv, "field 'videoDspUserIv'", ImageView.class);
    target.videoDspUserTv = Utils.findRequiredViewAsType(source, R.id.video_dsp_user_tv, "field 'videoDspUserTv'", TextView.class);
    target.videoDspText = Utils.findRequiredViewAsType(source, R.id.video_dsp_text, "field 'videoDspText'", TextView.class);
    // The view with this id must be a MyJzvdStd, or the typed lookup fails.
    target.videoView = Utils.findRequiredViewAsType(source, R.id.video_view, "field 'videoView'", MyJzvdStd.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SmallAdapter.ViewHolder target = this.target;
    // Guards against a double unbind: the first call sets target to null, so any later call ends
    // here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.smallDzIv = null;
    target.smallLikeNumTv = null;
    target.smallPlIv = null;
    target.smallFxIv = null;
    target.videoDspUserIv = null;
    target.videoDspUserTv = null;
    target.videoDspText = null;
    target.videoView = null;
  }
}
