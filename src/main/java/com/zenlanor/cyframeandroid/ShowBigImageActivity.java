/*
 * Full-screen viewer for one image whose path arrives in the "imagePath" intent extra. It shows
 * the image in a zoomable ScaleView, and a single tap closes the screen. While the image loads, a
 * progress dialog is shown. The app-wide image loader's displayer is swapped for
 * ImageLoadCallback, which draws the bitmap and closes the dialog. onDestroy puts back a
 * SimpleDisplayer so other screens using the same loader stop getting this callback.
 */
package com.zenlanor.cyframeandroid;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.TransitionDrawable;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;

import com.zenlanor.cyframeandroid.util.HtmlTemplateUtil;
import com.zenlanor.lib.widget.imageeffect.ScaleView;
import com.zenlanor.strategy.cf.R;

import net.tsz.afinal.bitmap.core.BitmapDisplayConfig;

@SuppressLint("FloatMath")
public class ShowBigImageActivity extends BaseActivity {

	private String imagePath = "";
	private ScaleView imageView;

	@Override
	protected void settingInfo() {
		supportFullScreen = true;
	}

	@Override
	protected void initView() {
		setCyouContentView(R.layout.activity_imageshower);
		imageView = (ScaleView) contentLayout.findViewById(R.id.bigIv);
		// Zoom is limited to half to one and a half times the image's size, with 1.0 as the middle
		// step.
		imageView.setMinScale(0.5f);
		imageView.setMidScale(1.0f);
		imageView.setMaxScale(1.5f);
		imageView.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();
			}
		});
	}

	@Override
	protected void initData() {
		imagePath = getIntent().getStringExtra("imagePath");
		// With no path, no dialog is shown and nothing is loaded, so the view stays empty.
		if (HtmlTemplateUtil.isNotEmpty(imagePath)) {
			getProgressDialog().show();
			// A touch outside the dialog does not close it; the displayer callbacks dismiss it
			// when the image arrives or fails.
			getProgressDialog().setCanceledOnTouchOutside(false);
			// The displayer is set on the shared loader, not on this view, so it stays in effect
			// until onDestroy replaces it.
			mApp.imageLoader
					.configDisplayer(new ImageLoadCallback());
			mApp.imageLoader.display(imageView, imagePath);
		}
	}

	@Override
	protected void onNetSuccess(String content) {

	}

	/**
	 * 加载图片状态回调
	 * 
	 * */
	class ImageLoadCallback implements net.tsz.afinal.bitmap.display.Displayer {

		@Override
		public void loadFailDisplay(View v, Bitmap bitmap, int alpha) {
			dismissDialog();
			if (v instanceof ImageView) {
				((ImageView) v).setImageBitmap(bitmap);
				// 0xff is fully opaque, so alpha is applied only when the bitmap should be drawn
				// partly transparent.
				if (alpha != 0xff) {
					((ImageView) v).setAlpha(alpha);
				}
			} else {
				v.setBackgroundDrawable(new BitmapDrawable(bitmap));
			}
		}

		@Override
		public void loadCompletedisplay(View imageView, Bitmap bitmap, BitmapDisplayConfig config,
				int alpha) {
			// 0: 动画显示, 1: 渐变过渡显示
			switch (config.getAnimationType()) {
			case BitmapDisplayConfig.AnimationType.userDefined:
				showAnimated(imageView, bitmap, config.getAnimation(), alpha);
				break;
			case BitmapDisplayConfig.AnimationType.fadeIn:
				showTransition(imageView, bitmap, alpha);
				break;
			}
		}

		@Override
		public void loadCompletedFromCacheDisplay() {
			dismissDialog();
		}

		/**
		 * 渐变过渡显示图片
		 * */
		private void showTransition(View view, Bitmap bitmap, int alpha) {
			// The drawable fades from a transparent layer to the bitmap layer;
			// startTransition(300) runs that fade over 300 ms.
			final TransitionDrawable transition = new TransitionDrawable(
					new Drawable[] { new ColorDrawable(
							Color.TRANSPARENT),
							new BitmapDrawable(view.getResources(), bitmap) });
			// Only the ScaleView branch closes the dialog. A plain ImageView gets the bitmap
			// directly, so the fade started below is not the drawable it shows.
			if (view instanceof ScaleView) {
				((ImageView) view).setImageDrawable(transition);
				dismissDialog();
			} else if (view instanceof ImageView) {
				((ImageView) view).setImageBitmap(bitmap);
			} else {
				view.setBackgroundDrawable(transition);
			}
			transition.startTransition(300);
		}

		/**
		 * 以动画显示图片
		 * 
		 * @see Animation
		 * */
		private void showAnimated(View view, Bitmap bitmap,
				Animation animation, int alpha) {
			// Setting the start time to the current animation clock makes the animation begin on
			// the next frame instead of at a stale time.
			animation.setStartTime(AnimationUtils.currentAnimationTimeMillis());
			if (view instanceof ScaleView) {
				((ImageView) view).setImageBitmap(bitmap);
				dismissDialog();
			} else if (view instanceof ImageView) {
				((ImageView) view).setImageBitmap(bitmap);
				if (alpha != 0xff) {
					((ImageView) view).setAlpha(alpha);
				}
			} else {
				view.setBackgroundDrawable(new BitmapDrawable(bitmap));
			}
			view.startAnimation(animation);
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Puts back a plain displayer on the shared loader so later screens do not call into this
		// finished activity.
		mApp.imageLoader.configDisplayer(new net.tsz.afinal.bitmap.display.SimpleDisplayer());
	}
}
