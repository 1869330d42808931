/*
 * Draws count dots in a row, centred both ways, painting the dot at selection in one colour and
 * the rest in another; setCount and setSeletion store the value and invalidate to redraw.
 */
package com.zenlanor.cyframeandroid.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * 幻灯片的位置指示：一排圆点，当前一张为实心亮色
 */
public class CYouFlowIndicator extends View {

	private int count;
	private int selection;
	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

	public CYouFlowIndicator(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/** 圆点个数 */
	public void setCount(int count) {
		this.count = count;
		invalidate();
	}

	/** 选中第index个圆点 */
	public void setSeletion(int index) {
		selection = index;
		invalidate();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		// The radius is a quarter of the height and centres are 4r apart, leaving 2r gaps; e.g.
		// height 20, width 100, count 3 gives r=5, step=20, first x=(100-40)/2=30, so dots at 30,
		// 50 and 70.
		float r = getHeight() / 4f;
		float step = r * 4;
		float x = (getWidth() - step * (count - 1)) / 2f;
		for (int i = 0; i < count; i++) {
			paint.setColor(i == selection ? 0xFFFF8A00 : 0xFFBBBBBB);
			canvas.drawCircle(x + i * step, getHeight() / 2f, r, paint);
		}
	}
}
