// Stand-in for the afinal library's SimpleDisplayer: FinalBitmap's default Displayer.
package net.tsz.afinal.bitmap.display;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.TransitionDrawable;
import android.view.View;
import android.view.animation.Animation;
import android.widget.ImageView;

import net.tsz.afinal.bitmap.core.BitmapDisplayConfig;

public class SimpleDisplayer implements Displayer {

	@Override
	public void loadCompletedisplay(View imageView, Bitmap bitmap, BitmapDisplayConfig config, int alpha) {
		if (config.getAnimationType() == BitmapDisplayConfig.AnimationType.fadeIn) {
			TransitionDrawable transition = new TransitionDrawable(new Drawable[] {
					new ColorDrawable(Color.TRANSPARENT), new BitmapDrawable(imageView.getResources(), bitmap) });
			setDrawable(imageView, transition, alpha);
			transition.startTransition(300);
		} else {
			setDrawable(imageView, new BitmapDrawable(imageView.getResources(), bitmap), alpha);
			Animation animation = config.getAnimation();
			if (animation != null) {
				imageView.startAnimation(animation);
			}
		}
	}

	@Override
	public void loadFailDisplay(View imageView, Bitmap bitmap, int alpha) {
		setDrawable(imageView, bitmap == null ? null : new BitmapDrawable(imageView.getResources(), bitmap), alpha);
	}

	@Override
	public void loadCompletedFromCacheDisplay() {
	}

	private static void setDrawable(View view, Drawable drawable, int alpha) {
		if (view instanceof ImageView) {
			((ImageView) view).setImageDrawable(drawable);
			((ImageView) view).setImageAlpha(alpha);
		} else {
			view.setBackground(drawable);
		}
	}
}
