// Stand-in for the CYou native player: an android.media.MediaPlayer that reports its loading percent and grabs a
// frame of a local source for a screenshot (MediaMetadataRetriever; null for network sources or when none can be had).
package com.telnovel.game.media;

import android.content.Context;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.media.MediaPlayer;
import android.net.Uri;

import java.io.IOException;

public class CYouPlayer extends MediaPlayer {

	public interface OnLoadingPerListener {
		/** percent < 100 while loading or buffering, 100 once playable. */
		void onLoadingPer(MediaPlayer mp, int percent);
	}

	private final Context context;
	private Uri uri;
	private OnLoadingPerListener loadingListener;
	private OnPreparedListener preparedListener;
	private OnInfoListener infoListener;
	private int buffered;

	public CYouPlayer(Context context) {
		this.context = context;
		super.setOnPreparedListener(new OnPreparedListener() {
			@Override
			public void onPrepared(MediaPlayer mp) {
				loading(100);
				if (preparedListener != null) {
					preparedListener.onPrepared(mp);
				}
			}
		});
		super.setOnInfoListener(new OnInfoListener() {
			@Override
			public boolean onInfo(MediaPlayer mp, int what, int extra) {
				if (what == MEDIA_INFO_BUFFERING_START) {
					loading(Math.min(buffered, 99));
				} else if (what == MEDIA_INFO_BUFFERING_END) {
					loading(100);
				}
				return infoListener != null && infoListener.onInfo(mp, what, extra);
			}
		});
	}

	public void setOnLoadingPerListener(OnLoadingPerListener l) {
		loadingListener = l;
	}

	@Override
	public void setOnPreparedListener(OnPreparedListener l) {
		preparedListener = l;
	}

	@Override
	public void setOnInfoListener(OnInfoListener l) {
		infoListener = l;
	}

	@Override
	public void setOnBufferingUpdateListener(final OnBufferingUpdateListener l) {
		super.setOnBufferingUpdateListener(new OnBufferingUpdateListener() {
			@Override
			public void onBufferingUpdate(MediaPlayer mp, int percent) {
				buffered = percent;
				if (l != null) {
					l.onBufferingUpdate(mp, percent);
				}
			}
		});
	}

	@Override
	public void setDataSource(Context context, Uri uri) throws IOException {
		super.setDataSource(context, uri);
		this.uri = uri;
	}

	@Override
	public void prepareAsync() {
		super.prepareAsync();
		loading(0);
	}

	private void loading(int percent) {
		if (loadingListener != null) {
			loadingListener.onLoadingPer(this, percent);
		}
	}

	/** The frame of a local source at the current position, or null (network sources are not read again). */
	public Bitmap getScreenShot() {
		if (uri == null || String.valueOf(uri.getScheme()).startsWith("http")) {
			return null;
		}
		MediaMetadataRetriever r = new MediaMetadataRetriever();
		try {
			r.setDataSource(context, uri);
			return r.getFrameAtTime(getCurrentPosition() * 1000L);
		} catch (RuntimeException e) {
			return null;
		} finally {
			try {
				r.release();
			} catch (Exception e) {
				// nothing held
			}
		}
	}
}
