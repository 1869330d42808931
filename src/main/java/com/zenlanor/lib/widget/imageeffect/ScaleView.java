/*
 * Shows an image through a matrix built from three values: a fit factor that makes the whole image
 * fit the view, a user zoom scale, and the offset of the image centre from the view centre. Pinch
 * gestures and double taps change the scale through zoomTo, and drags change the offset. Every
 * change ends in updateMatrix, which clamps the offset and installs the matrix. A new drawable
 * resets the zoom and the offset.
 */
package com.zenlanor.lib.widget.imageeffect;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.widget.ImageView;

/**
 * 可缩放的图片：图片先居中适应视图（缩放1.0），双指缩放或双击在minScale、midScale、maxScale之间切换，
 * 放大后可拖动；单击交给OnClickListener。
 */
public class ScaleView extends ImageView {

	/**
	 * Zoom limits relative to the fitted size; zoomTo clamps to minScale..maxScale, and a double
	 * tap cycles through all three.
	 */
	private float minScale = 1.0f;
	private float midScale = 1.75f;
	private float maxScale = 3.0f;
	/** 相对适应视图大小的缩放 */
	private float scale = 1.0f;
	/** 图片中心相对视图中心的偏移 */
	private float transX, transY;
	private final ScaleGestureDetector scaleDetector;
	private final GestureDetector gestureDetector;

	public ScaleView(Context context) {
		this(context, null);
	}

	public ScaleView(Context context, AttributeSet attrs) {
		super(context, attrs);
		// Matrix scale type is needed for setImageMatrix to take effect.
		setScaleType(ScaleType.MATRIX);
		scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {

			@Override
			public boolean onScale(ScaleGestureDetector detector) {
				// Scale factors accumulate per event, e.g. scale 1.5 times a factor of 1.1 gives
				// 1.65 before clamping.
				zoomTo(scale * detector.getScaleFactor(), detector.getFocusX(), detector.getFocusY());
				return true;
			}
		});
		gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {

			@Override
			public boolean onSingleTapConfirmed(MotionEvent e) {
				return performClick();
			}

			@Override
			public boolean onDoubleTap(MotionEvent e) {
				// With the default limits this cycles 1.0 to 1.75 to 3.0 and back to 1.0.
				float next = scale < midScale ? midScale : scale < maxScale ? maxScale : minScale;
				zoomTo(next, e.getX(), e.getY());
				return true;
			}

			@Override
			public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
				// The distances run opposite to the finger's motion, so subtracting them makes the
				// image follow the finger; at scale 1 the image fits, so updateMatrix clamps the
				// offset back to 0.
				transX -= distanceX;
				transY -= distanceY;
				updateMatrix();
				return true;
			}
		});
	}

	public void setMinScale(float minScale) {
		this.minScale = minScale;
	}

	public void setMidScale(float midScale) {
		this.midScale = midScale;
	}

	public void setMaxScale(float maxScale) {
		this.maxScale = maxScale;
	}

	/** 新图片从适应视图的大小开始 */
	@Override
	public void setImageDrawable(Drawable drawable) {
		super.setImageDrawable(drawable);
		scale = 1.0f;
		transX = 0;
		transY = 0;
		updateMatrix();
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		// The fit factor depends on the view size, so the matrix is rebuilt when the size changes.
		updateMatrix();
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (event.getActionMasked() == MotionEvent.ACTION_DOWN && getParent() != null) {
			// 放大时拖动的是图片，不让外层（如ViewPager）翻页
			getParent().requestDisallowInterceptTouchEvent(scale > 1.0f);
		}
		scaleDetector.onTouchEvent(event);
		gestureDetector.onTouchEvent(event);
		// Consumes every event so the detectors receive the whole gesture.
		return true;
	}

	/** 以(focusX, focusY)为不动点缩放到newScale（限制在minScale到maxScale之间） */
	private void zoomTo(float newScale, float focusX, float focusY) {
		newScale = Math.max(minScale, Math.min(maxScale, newScale));
		float ratio = newScale / scale;
		// Current image centre in view coordinates.
		float centerX = getWidth() / 2f + transX;
		float centerY = getHeight() / 2f + transY;
		// Keeps the focus point fixed: view width 1000, offset 0, focus 750 and ratio 2 move the
		// centre to 750 - 250*2 = 250, so transX = -250; updateMatrix may then clamp it.
		transX = focusX - (focusX - centerX) * ratio - getWidth() / 2f;
		transY = focusY - (focusY - centerY) * ratio - getHeight() / 2f;
		scale = newScale;
		updateMatrix();
	}

	private void updateMatrix() {
		Drawable drawable = getDrawable();
		// Without a view size or an intrinsic size the fit factor can't be computed, so the
		// previous matrix stays.
		if (drawable == null || getWidth() == 0 || getHeight() == 0 || drawable.getIntrinsicWidth() <= 0
				|| drawable.getIntrinsicHeight() <= 0) {
			return;
		}
		// The smaller ratio makes the whole image fit: a 1000x500 view and a 2000x500 image give
		// fit 0.5 and a 1000x250 image at scale 1.
		float fit = Math.min((float) getWidth() / drawable.getIntrinsicWidth(),
				(float) getHeight() / drawable.getIntrinsicHeight());
		float width = drawable.getIntrinsicWidth() * fit * scale;
		float height = drawable.getIntrinsicHeight() * fit * scale;
		// 图片比视图大时只能拖到边缘，否则保持居中
		float maxX = Math.max(0, (width - getWidth()) / 2);
		float maxY = Math.max(0, (height - getHeight()) / 2);
		transX = Math.max(-maxX, Math.min(maxX, transX));
		transY = Math.max(-maxY, Math.min(maxY, transY));
		Matrix matrix = new Matrix();
		matrix.postScale(fit * scale, fit * scale);
		// Scales about the origin, then moves the scaled image so its centre lands at the view
		// centre plus the offset.
		matrix.postTranslate((getWidth() - width) / 2 + transX, (getHeight() - height) / 2 + transY);
		setImageMatrix(matrix);
	}
}
