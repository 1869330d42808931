/*
 * Builds a dropdown menu from two fixed parallel arrays and toggles it from an anchor view. Each
 * entry starts its screen with the given menu id under "strategy_menu_id" and closes the popup
 * first. create must run before setTitle, because setTitle reads the menu's child views by array
 * index.
 */
package com.telnovel.game.view;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.zenlanor.cyframeandroid.CFDataSearchActivity;
import com.zenlanor.cyframeandroid.GunQueryActivity;
import com.zenlanor.cyframeandroid.widget.CYouTitlePlus;
import com.zenlanor.strategy.cf.R;

/**
 * 标题栏菜单：点击标题右侧菜单图标弹出，列出同一攻略菜单（strategy_menu_id）下的页面，
 * 当前页面（与setTitle的标题相同）不可点，其余点击后带同一菜单id打开。
 */
public class SortPopUpWindow {

	/**
	 * Kept parallel to MENU_SCREENS: entry i shows this label and opens that screen, and the
	 * menu's child i is that entry.
	 */
	private static final int[] MENU_NAMES = { R.string.data_search, R.string.gun_handbook };
	private static final Class<?>[] MENU_SCREENS = { CFDataSearchActivity.class, GunQueryActivity.class };

	private Activity mActivity;
	private PopupWindow mWindow;
	private LinearLayout mMenu;

	public SortPopUpWindow(Activity activity) {
		mActivity = activity;
	}

	public void create(final String menuId, CYouTitlePlus title, final View anchor) {
		mMenu = new LinearLayout(mActivity);
		mMenu.setOrientation(LinearLayout.VERTICAL);
		mMenu.setBackgroundResource(R.color.global_title_head_bg);
		// 12dp converted to pixels, e.g. density 2.0 gives 24px vertical and 48px horizontal
		// padding.
		int pad = (int) (12 * mActivity.getResources().getDisplayMetrics().density);
		for (int i = 0; i < MENU_NAMES.length; i++) {
			final Class<?> screen = MENU_SCREENS[i];
			TextView item = new TextView(mActivity);
			item.setText(MENU_NAMES[i]);
			item.setTextColor(mActivity.getResources().getColor(R.color.global_title_text_color));
			item.setPadding(pad * 2, pad, pad * 2, pad);
			item.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// Dismissed before the new screen starts so the popup does not stay on the old
					// window.
					mWindow.dismiss();
					Intent intent = new Intent(mActivity, screen);
					intent.putExtra("strategy_menu_id", menuId);
					mActivity.startActivity(intent);
				}
			});
			mMenu.addView(item);
		}
		// Focusable, with a background drawable and outside touches enabled, so a tap outside the
		// popup dismisses it.
		mWindow = new PopupWindow(mMenu, LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, true);
		mWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		mWindow.setOutsideTouchable(true);
		anchor.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (mWindow.isShowing()) {
					mWindow.dismiss();
				} else {
					mWindow.showAsDropDown(anchor);
				}
			}
		});
	}

	/** 标题即当前页面：菜单中同名的一项变灰且不可点 */
	public void setTitle(String title) {
		for (int i = 0; i < MENU_NAMES.length; i++) {
			View item = mMenu.getChildAt(i);
			// Exact comparison with the resolved label text; a title with extra spaces or a
			// different wording enables every entry.
			boolean current = mActivity.getString(MENU_NAMES[i]).equals(title);
			item.setEnabled(!current);
			item.setAlpha(current ? 0.5f : 1f);
		}
	}
}
