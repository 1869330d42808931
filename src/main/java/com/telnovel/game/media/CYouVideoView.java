/*
 * Plays one address in a SurfaceView through a CYouPlayer and serves as the MediaPlayerControl for
 * an attached MediaController. setVideoPath releases any earlier player and builds a new one,
 * whose callbacks update the view's prepared flag and buffer percentage before passing on to the
 * listeners set through the setters. The surface callback attaches the display whether the surface
 * appears before or after the player. Every playback control does nothing until preparation has
 * finished, and the controller stays disabled until then.
 */
package com.telnovel.game.media;

import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.MediaController;

/**
 * 视频播放控件：在SurfaceView上用CYouPlayer播放一个地址，带播放控制条与加载百分比
 */
public class CYouVideoView extends SurfaceView implements MediaController.MediaPlayerControl {
	/**
	 * Null until setVideoPath runs and again after stopPlayback; each path gets a fresh instance.
	 */
	private CYouPlayer player;
	private SurfaceHolder surfaceHolder;
	/**
	 * Set only by the prepare callback and cleared on error or stop; it guards every player call
	 * made by the control methods.
	 */
	private boolean prepared;
	/**
	 * Last value from the buffering callback; a new path does not reset it.
	 */
	private int bufferPercent;
	private MediaController controller;
	private MediaPlayer.OnPreparedListener preparedListener;
	private MediaPlayer.OnErrorListener errorListener;
	private CYouPlayer.OnLoadingPerListener loadingListener;

	public CYouVideoView(Context context) {
		super(context);
		getHolder().addCallback(new SurfaceHolder.Callback() {
			@Override
			public void surfaceCreated(SurfaceHolder holder) {
				// Kept so that a player created later in setVideoPath can attach to this surface.
				surfaceHolder = holder;
				if (player != null) {
					player.setDisplay(holder);
				}
			}

			@Override
			public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
			}

			@Override
			public void surfaceDestroyed(SurfaceHolder holder) {
				// Cleared so a player built while there is no surface receives a null display
				// rather than a dead holder.
				surfaceHolder = null;
				if (player != null) {
					player.setDisplay(null);
				}
			}
		});
		setFocusable(true);
		setFocusableInTouchMode(true);
	}

	public void setOnPreparedListener(MediaPlayer.OnPreparedListener l) {
		preparedListener = l;
	}

	public void setOnErrorListener(MediaPlayer.OnErrorListener l) {
		errorListener = l;
	}

	public void setOnLoadingPerListener(CYouPlayer.OnLoadingPerListener l) {
		loadingListener = l;
	}

	/**
	 * c must not be null. The controller anchors to the parent view when there is one, otherwise
	 * to this view, and is enabled only if preparation has already finished.
	 */
	public void setMediaController(MediaController c) {
		if (controller != null) {
			controller.hide();
		}
		controller = c;
		controller.setMediaPlayer(this);
		controller.setAnchorView(getParent() instanceof View ? (View) getParent() : this);
		controller.setEnabled(prepared);
	}

	/** 打开地址并开始加载，准备好后由OnPreparedListener开始播放 */
	public void setVideoPath(String path) {
		// Releases the previous player, so only one player ever holds the surface.
		stopPlayback();
		player = new CYouPlayer(getContext());
		player.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
			@Override
			public void onPrepared(MediaPlayer mp) {
				prepared = true;
				if (controller != null) {
					controller.setEnabled(true);
				}
				if (preparedListener != null) {
					preparedListener.onPrepared(mp);
				}
			}
		});
		player.setOnErrorListener(new MediaPlayer.OnErrorListener() {
			@Override
			public boolean onError(MediaPlayer mp, int what, int extra) {
				prepared = false;
				if (controller != null) {
					controller.hide();
				}
				// Reports handled only when the outer listener says so; returning false lets
				// MediaPlayer go on to its completion callback.
				return errorListener != null && errorListener.onError(mp, what, extra);
			}
		});
		player.setOnBufferingUpdateListener(new MediaPlayer.OnBufferingUpdateListener() {
			@Override
			public void onBufferingUpdate(MediaPlayer mp, int percent) {
				bufferPercent = percent;
			}
		});
		// The loading listener is captured now, so a later setOnLoadingPerListener call does not
		// reach this player.
		player.setOnLoadingPerListener(loadingListener);
		try {
			player.setDataSource(getContext(), Uri.parse(path));
			// surfaceHolder may still be null here; surfaceCreated attaches the display once the
			// surface exists.
			player.setDisplay(surfaceHolder);
			player.setAudioStreamType(AudioManager.STREAM_MUSIC);
			player.setScreenOnWhilePlaying(true);
			// Preparation runs in the background; playback begins only when a listener or the
			// controller calls start after onPrepared.
			player.prepareAsync();
		} catch (Exception e) {
			// Any exception from the setup calls is reported as MEDIA_ERROR_UNKNOWN with extra 0,
			// and prepared stays false.
			if (errorListener != null) {
				errorListener.onError(player, MediaPlayer.MEDIA_ERROR_UNKNOWN, 0);
			}
		}
	}

	public void stopPlayback() {
		if (player != null) {
			player.stop();
			player.release();
			player = null;
		}
		prepared = false;
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		if (prepared && controller != null && ev.getAction() == MotionEvent.ACTION_DOWN) {
			if (controller.isShowing()) {
				controller.hide();
			} else {
				controller.show();
			}
		}
		// Always consumes the touch, even before preparation, so the view keeps receiving the
		// gesture.
		return true;
	}

	@Override
	public void start() {
		if (prepared) {
			player.start();
		}
	}

	@Override
	public void pause() {
		if (isPlaying()) {
			player.pause();
		}
	}

	@Override
	public int getDuration() {
		// Returns -1 while not prepared, since the player has no duration yet.
		return prepared ? player.getDuration() : -1;
	}

	@Override
	public int getCurrentPosition() {
		return prepared ? player.getCurrentPosition() : 0;
	}

	@Override
	public void seekTo(int msec) {
		if (prepared) {
			player.seekTo(msec);
		}
	}

	@Override
	public boolean isPlaying() {
		return prepared && player.isPlaying();
	}

	@Override
	public int getBufferPercentage() {
		return bufferPercent;
	}

	@Override
	public boolean canPause() {
		return true;
	}

	@Override
	public boolean canSeekBackward() {
		return true;
	}

	@Override
	public boolean canSeekForward() {
		return true;
	}

	@Override
	public int getAudioSessionId() {
		// Returns 0 when there is no player.
		return player != null ? player.getAudioSessionId() : 0;
	}
}
