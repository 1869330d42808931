/*
 * Opens MainActivity once the welcome logo animation ends, then finishes WelcomeActivity so Back
 * from the main page does not return to the splash screen. The start and repeat callbacks do
 * nothing.
 */
package com.zenlanor.cyframeandroid;

import android.content.Intent;
import android.view.animation.Animation;

/**
 * 启动页Logo淡入结束后进入首页
 */
public class WelcomeAnimationListener implements Animation.AnimationListener {

	private WelcomeActivity activity;

	public WelcomeAnimationListener(WelcomeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onAnimationStart(Animation animation) {
	}

	@Override
	public void onAnimationEnd(Animation animation) {
		activity.startActivity(new Intent(activity, MainActivity.class));
		activity.finish();
	}

	@Override
	public void onAnimationRepeat(Animation animation) {
	}
}
