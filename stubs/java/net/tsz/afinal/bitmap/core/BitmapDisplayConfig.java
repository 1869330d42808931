// Stand-in for the afinal library's BitmapDisplayConfig: how FinalBitmap's displayer shows a loaded image.
package net.tsz.afinal.bitmap.core;

import android.view.animation.Animation;

public class BitmapDisplayConfig {

	public static class AnimationType {
		/** Play getAnimation() on the view. */
		public static final int userDefined = 0;
		/** Fade from transparent to the image. */
		public static final int fadeIn = 1;
	}

	private final int animationType;
	private final Animation animation;

	public BitmapDisplayConfig(int animationType, Animation animation) {
		this.animationType = animationType;
		this.animation = animation;
	}

	public Animation getAnimation() {
		return animation;
	}

	public int getAnimationType() {
		return animationType;
	}
}
