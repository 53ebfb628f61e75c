/*
 * Assigns WelcomeActivity's image, pager and skip-text fields from views found by id, throwing if
 * one is missing or of another type. unbind clears them and throws if called a second time.
 */
package com.pelnemex.view.login;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelnemex.R;

public class WelcomeActivity_ViewBinding implements Unbinder {
  private WelcomeActivity target;

  public WelcomeActivity_ViewBinding(WelcomeActivity target) {
    // The decor view is searched, so the content view must be set before binding.
    this(target, target.getWindow().getDecorView());
  }

  public WelcomeActivity_ViewBinding(WelcomeActivity target, View source) {
    this.target = target;

    target.welcomeIv = Utils.findRequiredViewAsType(source, R.id.welcomeIv, "field 'welcomeIv'", ImageView.class);
    // The viewPager field is bound to the introductoryViewPager id.
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.introductoryViewPager, "field 'viewPager'", ViewPager.class);
    target.startJump = Utils.findRequiredViewAsType(source, R.id.startJump, "field 'startJump'", TextView.class);
  }

  @Override
  public void unbind() {
    WelcomeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.welcomeIv = null;
    target.viewPager = null;
    target.startJump = null;
  }
}
