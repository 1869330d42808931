/*
 * Builds grid cells from a style tree read once from an assets XML file: the constructor parses
 * only the style element named after the GridStyle constant, with its descendants, into Node
 * objects. When no view is recycled, getView builds a fresh view tree from those nodes and records
 * each image and text view with its node as a Binding list stored in the root view's tag. Recycled
 * views reuse that list, so each call only rebinds values from the item map. Layout, sizes,
 * colours and padding are fixed at build time; visibility, text and images change per item.
 */
package com.zenlanor.cyframeandroid.widget;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import net.tsz.afinal.FinalBitmap;

import org.xmlpull.v1.XmlPullParser;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.TypedValue;
import android.util.Xml;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zenlanor.cyframeandroid.adapter.GridItemAdapter;
import com.zenlanor.cyframeandroid.util.ViewStyle.GridStyle;

/**
 * 网格单元：按assets下样式文件（如video_grid_item.xml）中与样式同名的style节点生成单元视图，再用一行数据填充。
 * style和box节点是LinearLayout（orientation，gravity），image节点是图片（key：图片地址的键，res：图片资源id的键），
 * text节点是文字（key：文字的键；hideZero为true时值为空或0就隐藏）。共用属性：width、height（dp，fill为充满，
 * 缺省包裹内容）、weight、padding（dp）、background（#RRGGBB）；文字另有size（sp）、color、lines（最多行数，缺省1）。
 */
public class GridCellAdapter implements GridItemAdapter.ItemViewBuilder<Map<String, Object>> {

	/** 样式文件中的一个节点 */
	private static class Node {
		String tag;
		/**
		 * Raw attribute strings; dp, sp and colour values are read only when views are built.
		 */
		Map<String, String> attrs = new HashMap<String, String>();
		List<Node> children = new ArrayList<Node>();

		String get(String name) {
			return attrs.get(name);
		}
	}

	/** 需要填充数据的视图和它的节点 */
	private static class Binding {
		/**
		 * Supplies the key, res and hideZero attributes read on every bind; only image and text
		 * leaves get a Binding, boxes are layout only.
		 */
		final Node node;
		final View view;

		Binding(Node node, View view) {
			this.node = node;
			this.view = view;
		}
	}

	private final Context context;
	private final FinalBitmap imageLoader;
	private final Node style;

	public GridCellAdapter(Context context, GridStyle style, String xmlName, FinalBitmap imageLoader) {
		this.context = context;
		this.imageLoader = imageLoader;
		// Parsing happens here, so a missing file or style makes construction throw
		// IllegalArgumentException instead of the first getView.
		this.style = readStyle(xmlName, style.name());
	}

	private Node readStyle(String xmlName, String styleName) {
		try {
			InputStream in = context.getAssets().open(xmlName);
			try {
				XmlPullParser parser = Xml.newPullParser();
				parser.setInput(in, "UTF-8");
				// Stack of open captured elements; empty means the parser is outside the wanted
				// style.
				LinkedList<Node> open = new LinkedList<Node>();
				for (int event = parser.getEventType(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
					// Captures an element when it is the wanted style or nested inside one already
					// open; end tags of skipped elements arrive with an empty stack and are
					// ignored.
					if (event == XmlPullParser.START_TAG && (!open.isEmpty()
							|| ("style".equals(parser.getName()) && styleName.equals(parser.getAttributeValue(null, "name"))))) {
						Node node = new Node();
						node.tag = parser.getName();
						for (int i = 0; i < parser.getAttributeCount(); i++) {
							node.attrs.put(parser.getAttributeName(i), parser.getAttributeValue(i));
						}
						if (!open.isEmpty()) {
							open.getLast().children.add(node);
						}
						open.addLast(node);
					} else if (event == XmlPullParser.END_TAG && !open.isEmpty()) {
						Node node = open.removeLast();
						// The element that empties the stack is the style root, so parsing stops
						// at its end tag; e.g. <style name=A><box><text/></box></style> returns A
						// with one box child holding one text child.
						if (open.isEmpty()) {
							return node;
						}
					}
				}
			} finally {
				in.close();
			}
		} catch (Exception e) {
			// Stream and parser errors are wrapped with the file name, keeping the cause.
			throw new IllegalArgumentException("cannot read " + xmlName, e);
		}
		// Reached when the document ends without a matching style element.
		throw new IllegalArgumentException(xmlName + " has no style " + styleName);
	}

	@SuppressWarnings("unchecked")
	@Override
	public View getView(LayoutInflater inflater, Map<String, Object> item, View convertView, ViewGroup parent) {
		View view = convertView;
		if (view == null) {
			List<Binding> bindings = new ArrayList<Binding>();
			view = build(style, bindings);
			// The bindings list lives in the view's tag so recycled views skip rebuilding;
			// convertView therefore has to come from this same adapter for the cast below to hold.
			view.setTag(bindings);
		}
		for (Binding binding : (List<Binding>) view.getTag()) {
			bind(binding, item);
		}
		return view;
	}

	private View build(Node node, List<Binding> bindings) {
		View view;
		// Image and text are leaves and their children are not built; any other tag, style and box
		// included, becomes a LinearLayout and recurses into its children.
		if ("image".equals(node.tag)) {
			ImageView image = new ImageView(context);
			image.setScaleType(ImageView.ScaleType.FIT_CENTER);
			view = image;
			bindings.add(new Binding(node, view));
		} else if ("text".equals(node.tag)) {
			TextView text = new TextView(context);
			text.setTextSize(TypedValue.COMPLEX_UNIT_SP, parseFloat(node.get("size"), 14));
			text.setTextColor(node.get("color") == null ? Color.BLACK : Color.parseColor(node.get("color")));
			// lines is parsed as a float and truncated; e.g. "2.5" allows 2 lines.
			text.setMaxLines((int) parseFloat(node.get("lines"), 1));
			text.setEllipsize(TextUtils.TruncateAt.END);
			text.setGravity(gravity(node));
			view = text;
			bindings.add(new Binding(node, view));
		} else {
			LinearLayout box = new LinearLayout(context);
			box.setOrientation("horizontal".equals(node.get("orientation")) ? LinearLayout.HORIZONTAL
					: LinearLayout.VERTICAL);
			box.setGravity(gravity(node));
			for (Node child : node.children) {
				// A child's width, height and weight come from the child's own attributes but are
				// applied by its parent box, so they have no effect on the root style node.
				LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(size(child.get("width")),
						size(child.get("height")), parseFloat(child.get("weight"), 0));
				box.addView(build(child, bindings), params);
			}
			view = box;
		}
		// Padding goes on all four sides, rounded to the nearest pixel; e.g. 5 at density 1.5 is
		// 7.5 plus 0.5, giving 8px.
		int padding = dp(parseFloat(node.get("padding"), 0));
		view.setPadding(padding, padding, padding, padding);
		if (node.get("background") != null) {
			view.setBackgroundColor(Color.parseColor(node.get("background")));
		}
		return view;
	}

	private void bind(Binding binding, Map<String, Object> item) {
		Node node = binding.node;
		// Image and text both take their value through the key attribute.
		Object value = item.get(node.get("key"));
		if (binding.view instanceof TextView) {
			String text = value == null ? "" : value.toString();
			// Hides only for empty text or exactly "0"; a Double zero prints as "0.0" and stays
			// visible.
			boolean hide = "true".equals(node.get("hideZero")) && (text.length() == 0 || "0".equals(text));
			// Visibility is set on every bind, so a recycled view hidden for one item shows again
			// for the next.
			binding.view.setVisibility(hide ? View.GONE : View.VISIBLE);
			((TextView) binding.view).setText(text);
			return;
		}
		ImageView image = (ImageView) binding.view;
		Object res = node.get("res") == null ? null : item.get(node.get("res"));
		// A non-zero Integer under the res key wins over the URL; otherwise the URL is loaded, and
		// with neither the image is cleared so a recycled view does not keep the previous picture.
		if (res instanceof Integer && (Integer) res != 0) {
			image.setImageResource((Integer) res);
		} else if (value != null && imageLoader != null) {
			imageLoader.display(image, value.toString());
		} else {
			image.setImageDrawable(null);
		}
	}

	private int gravity(Node node) {
		// Only "left" is recognised; any other or missing value centres.
		return "left".equals(node.get("gravity")) ? Gravity.LEFT | Gravity.CENTER_VERTICAL : Gravity.CENTER;
	}

	private int size(String value) {
		if (value == null) {
			return ViewGroup.LayoutParams.WRAP_CONTENT;
		}
		// Missing means wrap content, "fill" means match parent, any other value is dp; e.g. "48"
		// at density 2 gives 96px.
		return "fill".equals(value) ? ViewGroup.LayoutParams.MATCH_PARENT : dp(Float.parseFloat(value));
	}

	private int dp(float value) {
		return (int) (value * context.getResources().getDisplayMetrics().density + 0.5f);
	}

	private static float parseFloat(String value, float def) {
		return value == null ? def : Float.parseFloat(value);
	}
}
