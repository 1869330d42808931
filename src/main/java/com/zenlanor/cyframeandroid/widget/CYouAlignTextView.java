/*
 * Draws text one character at a time, moving to a new line whenever the next character would pass
 * a fixed width taken from the display width, then sets the view's height to fit the lines drawn.
 * Size, colour, padding, margins and line spacing come from custom attributes read once in the
 * constructor into a shared Paint.
 */
package com.zenlanor.cyframeandroid.widget;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.TextView;

import com.zenlanor.strategy.cf.R;

public class CYouAlignTextView extends TextView {

	//字体颜色
	private int textColor = Color.BLACK;
	//画笔
	private Paint paint = new Paint();
	//字的大小
	private float textSize;
	//文本区块显示的宽度
	private float textShowWidth;
	//显示文本
	private String text;
	//控件左右边距
	private float marginLeft;
	private float marginRight;
	//内部左右边距
	private float paddingLeft;
	private float paddingRight;
	//行间距
	private int lineSpace;
	
	
	public CYouAlignTextView(final Context context,
			final AttributeSet attrs) {
		super(context, attrs);
		final TypedArray array = context.obtainStyledAttributes(attrs,
				R.styleable.CYouAlignTextView, 0, 0);
		final int N = array.length();
		int attr;
		// Only attributes present in XML are visited, so an absent one leaves its field at zero
		// (black for colour); the defaults 30 and 10 apply only when a present value can't be read
		// as a dimension.
		for (int i = 0; i < N; ++i) {
			attr = array.getIndex(i);
			switch (attr) {
			case R.styleable.CYouAlignTextView_alignTextSize:
				textSize = array.getDimensionPixelSize(attr, 30);
				break;
			case R.styleable.CYouAlignTextView_alignTextColor:
				textColor = array.getColor(attr, Color.BLACK);
				break;
			case R.styleable.CYouAlignTextView_alignPaddingLeft:
				paddingLeft = array.getDimensionPixelSize(attr, 0);
				break;
			case R.styleable.CYouAlignTextView_alignPaddingRight:
				// Unlike the others, this one keeps a fractional pixel value instead of rounding
				// it.
				paddingRight = array.getDimension(attr, 0);
				break;
			case R.styleable.CYouAlignTextView_alignMarginLeft:
				marginLeft = array.getDimensionPixelSize(attr, 0);
				break;
			case R.styleable.CYouAlignTextView_alignMarginRight:
				marginRight = array.getDimensionPixelSize(attr, 0);
				break;
			case R.styleable.CYouAlignTextView_alignLineSpace:
				lineSpace = array.getDimensionPixelSize(attr, 10);
				break;
			}
		}
		paint.setTextSize(textSize);
		paint.setColor(textColor);
		paint.setAntiAlias(true);
		// The width comes from the whole display, not the view, and the cast needs an Activity
		// context: display 1080, paddings 20 and 20, margins 10 and 10 give 1020.
		textShowWidth = ((Activity) context).getWindowManager()
				.getDefaultDisplay().getWidth()
				- paddingLeft - paddingRight - marginLeft - marginRight;
		array.recycle();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		text = getText().toString();
		//设置要绘制的内容
		if (text != null) {
			//行数
			int line = 0;
			//当前行已绘制的X轴方向的长度总和
			float textDrawWidth = 0;
			//将text转换成字符数组
			char[] textCharArray = text.toCharArray();
			//一个个字符来进行绘制
			for (int i = 0; i < textCharArray.length; i++) {
				//当前字符的宽度
				float drawCharWidth = paint.measureText(textCharArray, i, 1);
				// A newline is measured but never drawn; it only starts the next line.
				if (textCharArray[i] == '\n') {
					line = line + 1;
					textDrawWidth = 0;
				} else {
					// Wraps when the room left is smaller than the character: with 1020 available
					// and 1000 used, a 30-wide character moves to the start of the next line.
					if (textShowWidth - textDrawWidth < drawCharWidth) {
						line = line + 1;
						textDrawWidth = 0;
					}
					canvas.drawText(textCharArray, i, 1, textDrawWidth
							+ paddingLeft, (line + 1) * textSize
							+ lineSpace * line, paint);
					textDrawWidth = textDrawWidth + drawCharWidth;
				}
			}
			// Three lines at size 30 and spacing 10 give 120; set from onDraw, the height takes
			// effect on the next layout pass.
			setHeight((line + 1) * (int) textSize + (line + 1) * lineSpace);
		}
	}
}
