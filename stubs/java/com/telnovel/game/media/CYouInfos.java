// Stand-in for the CYou native player's device info: the stand-in player (CYouPlayer) runs on android.media.MediaPlayer.
package com.telnovel.game.media;

import android.content.res.Resources;
import android.util.DisplayMetrics;

public class CYouInfos {
	/** true: the views play through CYouPlayer (which reports loading percent), false: a plain MediaPlayer. */
	public static boolean mbNativePlayer = true;

	/** The highest rate (1..4) the screen shows in full: by the short side of the display, 480, 720, 1080 pixels. */
	public static int getSupportQuality() {
		DisplayMetrics dm = Resources.getSystem().getDisplayMetrics();
		int side = Math.min(dm.widthPixels, dm.heightPixels);
		return side < 480 ? 1 : side < 720 ? 2 : side < 1080 ? 3 : 4;
	}
}
