/*
 * Describes a list row as an ordered list of image and text fields read from an assets XML file in
 * the constructor, then builds and fills row views from it. Every text or image element in the
 * file becomes a field, whatever its nesting. createRow puts images at 60dp on the left and stacks
 * texts in a column on the right, the first firstLineCount texts sharing one horizontal line. Each
 * view is tagged with its field key so getView can find it again through findViewWithTag, and a
 * given convertView is reused, so rows are built once and only values are refreshed.
 */
package com.zenlanor.cyframeandroid.widget;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserFactory;

import net.tsz.afinal.FinalBitmap;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zenlanor.cyframeandroid.adapter.GridItemAdapter;
import com.zenlanor.cyframeandroid.util.ViewStyle.ListStyle;

/**
 * 列表行的样式：assets下的xml按顺序列出一行显示的字段，&lt;image key="..."/&gt;为图片地址，
 * &lt;text key="..." size="sp" color="#AARRGGBB"/&gt;为文字。前firstLineCount个文字排在第一行，其余各占一行；
 * 图片在文字左边，由imageLoader加载。各ListStyle的行布局相同。
 */
public class ListConfig implements GridItemAdapter.ItemViewBuilder<Map<String, Object>> {

	private static class Field {
		boolean image;
		String key;
		/**
		 * Defaults used when an element has no size or color attribute.
		 */
		float size = 14;
		int color = 0xFF333333;
	}

	private final Context context;
	private final int firstLineCount;
	private final FinalBitmap imageLoader;
	private final List<Field> fields = new ArrayList<Field>();

	public ListConfig(Context context, ListStyle style, int firstLineCount, String assetXml, FinalBitmap imageLoader) {
		this.context = context;
		this.firstLineCount = firstLineCount;
		this.imageLoader = imageLoader;
		try {
			InputStream in = context.getAssets().open(assetXml);
			XmlPullParser parser = XmlPullParserFactory.newInstance().newPullParser();
			parser.setInput(in, "UTF-8");
			// Fields are kept in document order, which sets the on-screen order of the texts.
			for (int e = parser.getEventType(); e != XmlPullParser.END_DOCUMENT; e = parser.next()) {
				if (e == XmlPullParser.START_TAG && ("text".equals(parser.getName()) || "image".equals(parser.getName()))) {
					Field f = new Field();
					f.image = "image".equals(parser.getName());
					f.key = parser.getAttributeValue(null, "key");
					if (parser.getAttributeValue(null, "size") != null) {
						f.size = Float.parseFloat(parser.getAttributeValue(null, "size"));
					}
					if (parser.getAttributeValue(null, "color") != null) {
						f.color = Color.parseColor(parser.getAttributeValue(null, "color"));
					}
					fields.add(f);
				}
			}
			in.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public View getView(LayoutInflater inflater, Map<String, Object> item, View convertView, ViewGroup parent) {
		View row = convertView != null ? convertView : createRow();
		for (Field f : fields) {
			// Views are found by their key tag, the same one createRow set.
			View v = row.findViewWithTag(f.key);
			Object value = item.get(f.key);
			if (f.image) {
				// With a null value the image view is left as it was.
				if (value != null) {
					imageLoader.display(v, value.toString());
				}
			} else {
				((TextView) v).setText(text(value));
			}
		}
		return row;
	}

	private View createRow() {
		int pad = dp(8);
		LinearLayout row = new LinearLayout(context);
		row.setPadding(pad, pad, pad, pad);
		LinearLayout texts = new LinearLayout(context);
		texts.setOrientation(LinearLayout.VERTICAL);
		LinearLayout firstLine = new LinearLayout(context);
		texts.addView(firstLine);
		int count = 0;
		for (Field f : fields) {
			if (f.image) {
				ImageView iv = new ImageView(context);
				iv.setTag(f.key);
				iv.setScaleType(ImageView.ScaleType.CENTER_CROP);
				LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(dp(60), dp(60));
				lp.rightMargin = pad;
				row.addView(iv, lp);
				continue;
			}
			TextView tv = new TextView(context);
			tv.setTag(f.key);
			tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, f.size);
			tv.setTextColor(f.color);
			// Counts only text fields; e.g. firstLineCount 2 with texts a, b and c puts a and b
			// side by side and c on its own line below.
			if (count++ < firstLineCount) {
				// Right padding separates texts on the shared first line.
				tv.setPadding(0, 0, pad, 0);
				firstLine.addView(tv);
			} else {
				texts.addView(tv);
			}
		}
		// Zero width with weight 1 lets the text column take all space left beside the images.
		row.addView(texts, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
		return row;
	}

	private int dp(int dp) {
		return (int) (dp * context.getResources().getDisplayMetrics().density);
	}

	/** 值的文字，整数不带".0" */
	private static String text(Object value) {
		// A whole Double loses its fraction, e.g. 12.0 shows "12" while 12.5 stays "12.5"; other
		// types use toString.
		if (value instanceof Double && (Double) value == Math.rint((Double) value)) {
			return String.valueOf(((Double) value).longValue());
		}
		return value == null ? "" : value.toString();
	}
}
