/*
 * Landscape video player that builds a CYouVideoView at runtime, places it in the container and
 * plays the "url" extra. Playback starts in onResume only when the keyguard is not up, and onPause
 * stops it and records whether it was playing. The listeners and the unlock receiver are handed
 * the activity, so they can read and set the state fields. The receiver is registered in onCreate
 * and unregistered in onDestroy.
 */
package com.zenlanor.cyframeandroid;

import android.app.KeyguardManager;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.MediaController;
import android.widget.TextView;

import com.zenlanor.strategy.cf.R;
import com.telnovel.game.media.CYouVideoView;

public class CYVideoViewActivity extends BaseActivity {
    CYouVideoView videoView;
    TextView loadingView;
    private LinearLayout videoContainer;
    String videoUrl;
    // state
    int savedPosition = 0;
    /**
     * Set when onResume hands the path to the view; onPause stops playback only when it is set,
     * then clears it.
     */
    boolean wasStarted = false;
    /**
     * onPause saves the current position into savedPosition only while this is true, and resets it
     * at each pause that stopped playback.
     */
    boolean seekOnResume = false;
    boolean playingWhenPaused = true;
    /**
     * Registered for ACTION_USER_PRESENT, which the system sends when the user unlocks the device,
     * while onResume skips loading behind the lock screen.
     */
    protected BroadcastReceiver userPresentReceiver = new UserPresentReceiver(this);

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        setContentView(R.layout.video_main);
        registerReceiver(userPresentReceiver, new IntentFilter(Intent.ACTION_USER_PRESENT));// 监听屏幕锁
        Bundle bundle = getIntent().getExtras();
        // The intent must carry extras with a "url" string; getExtras returns null when there are
        // none.
        videoUrl = bundle.getString("url");
        loadingView = (TextView) findViewById(R.id.loading);
        videoContainer = (LinearLayout) findViewById(R.id.video_view);
        videoContainer.removeAllViews();
        videoView = new CYouVideoView(this);
        videoView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.FILL_PARENT));
        videoContainer.addView(videoView);
        PreparedListener preparedListener = new PreparedListener(this);
        ErrorListener errorListener = new ErrorListener(this);
        LoadingListener loadingListener = new LoadingListener(this);
        videoView.setOnErrorListener(errorListener);
        videoView.setOnPreparedListener(preparedListener);
        videoView.setOnLoadingPerListener(loadingListener);
        videoView.setMediaController(new MediaController(this));
        videoView.requestFocus();
    }

    @Override
    protected void onResume() {
        super.onResume();
        KeyguardManager keyguardManager = (KeyguardManager) getSystemService(
                KEYGUARD_SERVICE);
        // While locked nothing is loaded and wasStarted stays false, so the next onPause leaves
        // the view alone.
        boolean locked = keyguardManager.inKeyguardRestrictedInputMode();
        if (!locked) {
            loadingView.setText(getString(R.string.video_loading));
            loadingView.setVisibility(View.VISIBLE);
            wasStarted = true;
            // The path is set again on every resume, so the video reloads; savedPosition is not
            // applied here.
            videoView.setVideoPath(videoUrl);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (wasStarted) {
            if (seekOnResume) {
                savedPosition = videoView.getCurrentPosition();
            }
            playingWhenPaused = videoView.isPlaying();
            videoView.stopPlayback();
            wasStarted = false;
            seekOnResume = false;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // This matches the registration in onCreate; the receiver must not stay registered once
        // the activity is gone.
        unregisterReceiver(userPresentReceiver);
        if (videoContainer != null) {
            videoContainer.removeAllViews();
        }
    }

    @Override
    protected void settingInfo() {
        titleName = mResources.getString(R.string.video);
    }

    @Override
    protected void initView() {
    }

    @Override
    protected void initData() {
    }
}
