/*
 * Passes the picture activity to BackTitleListener and adds nothing of its own.
 */
package com.zenlanor.lib.widget.picandroid;

import com.zenlanor.cyframeandroid.BackTitleListener;

/**
 * 图片浏览标题栏：左键返回
 */
public class PictureTitleController extends BackTitleListener {

	public PictureTitleController(PictureActivity activity) {
		super(activity);
	}
}
