/*
 * Builds a popup that lists up to four playback rates. Only the rows for rates present in the
 * given sources are enabled, and the current rate is highlighted. Tapping an enabled row
 * re-highlights it, closes the popup and reports its rate type to the callback. The window height
 * grows with the number of sources, and showAsDropDown places it above its anchor when the
 * anchor's position is known.
 */
package com.telnovel.game.media;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.zenlanor.lol.bean.VideoSource;
import com.zenlanor.sdk.util.log.LogUtil;
import com.zenlanor.strategy.cf.R;

import java.util.ArrayList;

public class RateSwitcherPopupWindow {

	PopupWindow mWindow;
	PlayerRateClicker mClicker;

	private Context mContext;
	/**
	 * Rows are indexed by rate type minus one, in reverse of the layout ids: tvs[0] is tv_4 for
	 * rate 1 and tvs[3] is tv_1 for rate 4.
	 */
	private TextView[] tvs;

	public RateSwitcherPopupWindow(final Context context,
			ArrayList<VideoSource> list, int currentRate,
			PlayerRateClicker clicker) {
		LayoutInflater inflater = LayoutInflater.from(context);
		mContext = context;
		mClicker = clicker;

		View layout_rate_view = inflater.inflate(
				R.layout.layout_rate_list, null);
		mWindow = new PopupWindow(context);
		// The width is one row width plus 5 px; the height is one row height per source, so three
		// sources give three rows.
		mWindow.setWidth((int) context.getResources().getDimension(R.dimen.videoview_popupwindow_ratelist_width)+5);
		mWindow.setHeight((int) context.getResources().getDimension(R.dimen.videoview_popupwindow_ratelist_height)*list.size());
		mWindow.setTouchable(true);
		mWindow.setFocusable(true);
		mWindow.setOutsideTouchable(true);

		TextView tv_1 = (TextView) layout_rate_view.findViewById(R.id.tv_1);
		TextView tv_2 = (TextView) layout_rate_view.findViewById(R.id.tv_2);
		TextView tv_3 = (TextView) layout_rate_view.findViewById(R.id.tv_3);
		TextView tv_4 = (TextView) layout_rate_view.findViewById(R.id.tv_4);

		tvs = new TextView[]{tv_4, tv_3, tv_2, tv_1};

		for (VideoSource vs : list) {
			int vt = vs.getRateType();
			// Rate types must be 1 to 4 or this indexing throws; rows for rates not listed are
			// left as the layout defines them.
			tvs[vt - 1].setClickable(true);
			tvs[vt - 1].setTextColor(Color.WHITE);
			tvs[vt - 1].setVisibility(View.VISIBLE);
		}

		// Only rows made clickable above get a listener.
		if (tv_1.isClickable()) {
			tv_1.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					// Index 3 is tv_1 itself, matching rate 4 sent to the callback; every row
					// keeps the pairing index = rate − 1.
					updateRateListView(3);
					mWindow.dismiss();
					if (mClicker != null) {
						mClicker.onChoosed(4);
					}
				}
			});
		}

		if (tv_2.isClickable()) {
			tv_2.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					updateRateListView(2);
					mWindow.dismiss();
					if (mClicker != null) {
						mClicker.onChoosed(3);
					}
				}
			});
		}

		if (tv_3.isClickable()) {
			tv_3.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					updateRateListView(1);
					mWindow.dismiss();
					if (mClicker != null) {
						mClicker.onChoosed(2);
					}
				}
			});
		}

		if (tv_4.isClickable()) {
			tv_4.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					updateRateListView(0);
					mWindow.dismiss();
					if (mClicker != null) {
						mClicker.onChoosed(1);
					}
				}
			});
		}

		// currentRate uses the same 1 to 4 scale, so rate 2 highlights tvs[1], which is tv_3.
		updateRateListView(currentRate - 1);
		mWindow.setContentView(layout_rate_view);

	}

	/**
	 * Resets every clickable row to white on black, then marks the row at position with orange
	 * text on dark gray; that row is styled even if it is not clickable.
	 */
	final void updateRateListView(int position) {

		for (TextView tv : tvs) {
			tv.setTag(tvs);
			if (tv.isClickable()) {
				tv.setTextColor(Color.WHITE);
				tv.setBackgroundColor(Color.BLACK);
			}
		}
		tvs[position].setTextColor(Color.parseColor("#EF9D00"));
		tvs[position].setBackgroundColor(Color.parseColor("#262626"));
	}

	public void showAsDropDown(View anchor) {

		if (anchor != null && mWindow != null) {
			int[] location = new int[2];
			anchor.getLocationInWindow(location);
			LogUtil.debug("PopupWindow", "left=" + anchor.getLeft() + ",top=" + anchor.getTop() + ",bottom=" + anchor.getBottom() + ",right=" + anchor.getRight() + ",x=" + location[0] + ",y=" + location[1] + "," + mWindow.getHeight());
			// With a known position, the popup's bottom sits at the anchor's top: an anchor at
			// (40, 900) with height 300 shows at (40, 600). A zero on either axis falls back to
			// the standard drop-down below the anchor.
			if (location[0] != 0 && location[1] != 0) {
				mWindow.showAtLocation(anchor, Gravity.LEFT + Gravity.TOP,
						location[0], location[1] - mWindow.getHeight());
			} else {
				mWindow.showAsDropDown(anchor);
			}
		}
	}

	public void dismiss() {
		if (mWindow != null) {
			mWindow.dismiss();
		}
	}

	/**
	 * Receives the rate type, 1 to 4, of the tapped row.
	 */
	public interface PlayerRateClicker {
		void onChoosed(int rate);
	}

}
