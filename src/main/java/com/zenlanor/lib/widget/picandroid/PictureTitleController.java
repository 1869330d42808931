package com.zenlanor.lib.widget.picandroid;

import android.view.View;

import com.zenlanor.cyframeandroid.widget.CYouTitle;

/**
 * 图片浏览标题栏：左键返回
 */
public class PictureTitleController implements CYouTitle.MyTitleListener {

	private final PictureActivity activity;

	public PictureTitleController(PictureActivity activity) {
		this.activity = activity;
	}

	@Override
	public void setLeftClick(View v) {
		activity.finish();
	}

	@Override
	public void setRightClick(View v) {
	}
}
