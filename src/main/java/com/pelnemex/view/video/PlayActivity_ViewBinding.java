/*
 * Connects PlayActivity's view fields to the views of its layout and later disconnects them. The
 * constructor looks up each id under the given root and casts the view to the field's type. unbind
 * clears the same fields and can run only once.
 */
package com.pelnemex.view.video;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelnemex.R;
import com.pelnemex.utils.MyJzvdStd;

public class PlayActivity_ViewBinding implements Unbinder {
  /**
   * Stays non-null from construction until unbind; unbind uses the null value to detect a second
   * call.
   */
  private PlayActivity target;

  /**
   * Uses the activity window's decor view as the root, so the activity's layout must already be
   * set when this runs.
   */
  public PlayActivity_ViewBinding(PlayActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public PlayActivity_ViewBinding(PlayActivity target, View source) {
    this.target = target;

    // Each lookup throws when the id is missing or the view has another type. The quoted field
    // text is used only in that error message.
    target.smallDzIv = Utils.findRequiredViewAsType(source, R.id.small_dz_iv, "field 'smallDzIv'", ImageView.class);
    target.smallLikeNumTv = Utils.findRequiredViewAsType(source, R.id.small_like_num_tv, "field 'smallLikeNumTv'", TextView.class);
    target.smallPlIv = Utils.findRequiredViewAsType(source, R.id.small_pl_iv, "field 'smallPlIv'", ImageView.class);
    target.smallFxIv = Utils.findRequiredViewAsType(source, R.id.small_fx_iv, "field 'smallFxIv'", ImageView.class);
    target.videoDspUserIv = Utils.findRequiredViewAsType(source, R.id.video_dsp_user_iv, "field 'videoDspUserIv'", ImageView.class);
    target.videoDspUserTv = Utils.findRequiredViewAsType(source, R.id.video_dsp_user_tv, "field 'videoDspUserTv'", TextView.class);
    target.videoDspText = Utils.findRequiredViewAsType(source, R.id.video_dsp_text, "field 'videoDspText'", TextView.class);
    target.videoView = Utils.findRequiredViewAsType(source, R.id.video_view, "field 'videoView'", MyJzvdStd.class);
    target.videoInfo = Utils.findRequiredViewAsType(source, R.id.videoInfo, "field 'videoInfo'", LinearLayout.class);
    target.videoOperation = Utils.findRequiredViewAsType(source, R.id.videoOperation, "field 'videoOperation'", LinearLayout.class);
    target.juBao = Utils.findRequiredViewAsType(source, R.id.juBao, "field 'juBao'", TextView.class);
  }

  @Override
  public void unbind() {
    PlayActivity target = this.target;
    // A second call throws instead of quietly clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping every view reference lets the activity's views be freed even while this binder is
    // still held.
    target.smallDzIv = null;
    target.smallLikeNumTv = null;
    target.smallPlIv = null;
    target.smallFxIv = null;
    target.videoDspUserIv = null;
    target.videoDspUserTv = null;
    target.videoDspText = null;
    target.videoView = null;
    target.videoInfo = null;
    target.videoOperation = null;
    target.juBao = null;
  }
}
