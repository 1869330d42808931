/*
 * Plays one live video stream in a MyLiveVideoView. initPlayer starts from built-in defaults, then
 * takes the title and room id from the intent. When a LiveInfo bean is passed, it also takes the
 * bean's stream, title, cover, viewer count and alternative streams. A headset plug receiver is
 * registered in onCreate and unregistered in onDestroy; pause pauses playback and destroy releases
 * the player.
 */
package com.zenlanor.lol;

import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import com.zenlanor.lol.bean.LiveInfo;
import com.zenlanor.strategy.cf.R;
import com.telnovel.game.media.MyLiveVideoView;
import com.telnovel.game.media.PhoneUtils;

import java.util.HashMap;

public class LivePlayActivity extends BaseActivity{
	MyLiveVideoView videoView;
	
	private BroadcastReceiver headsetReceiver = new HeadsetReceiver(this);
	
	String streamUrl;
	
	String liveTitle;
	
	String coverUrl;
	
	LiveInfo liveBean;
	
	int onlineCount;
	
	String roomId;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_livevideoplay);
		videoView = findTypedView(R.id.mid_video);
		initPlayer();
		registerReceiver(headsetReceiver, new IntentFilter(Intent.ACTION_HEADSET_PLUG));
	}
	
	/**
	 * Unchecked cast: the view type is inferred from the assignment, so a mismatch throws
	 * ClassCastException there.
	 */
	protected <T extends View> T findTypedView(int id) {
		return (T) findViewById(id);
	}
	
	
	/**
	 * 初始化播放器
	 */
	private void initPlayer() {
		videoView.setActivity(this);
		streamUrl = "http://v.videosite.example/live/index/getCidByLiveRoomId.action?liveRoomId=2173124404";
		liveTitle = "1006TV国服高端排位";
		coverUrl = "http://a.videosite.example/cms/rest/dfs/picture?path=YWxqaGBf/mobileme/pic/cms/2014/4/10/d2ca3877-7ac5-4807-b18f-893f8797ab0197119680.jpg";
		onlineCount = 565;
		roomId = "";
		Intent startLiveIntent = getIntent();
		if(startLiveIntent != null){
			liveBean = (LiveInfo) startLiveIntent.getSerializableExtra("intent_live_bean");
			// These extras replace the defaults even when no bean is passed; an absent title extra
			// leaves liveTitle null.
			liveTitle = startLiveIntent.getStringExtra("intent_live_title");
			roomId = startLiveIntent.getStringExtra("intent_live_roomid");
			if(liveBean != null){
				streamUrl = liveBean.getLiveStream().getUrl();
				liveTitle = liveBean.getTitle();
				coverUrl = liveBean.getCoverUrl();
				onlineCount = liveBean.getOnlineCount();
				// Passes all of the bean's streams along with the one chosen for playback.
				videoView.setVideoSources(liveBean.getLiveStreams(), liveBean.getLiveStream());
			}
			Log.e("hf", "-----------------initPlayer+\n mUrl="+streamUrl+"\n mTitle="+liveTitle+"\n mCoverUrl="+coverUrl+"\n onlineCount="+onlineCount);
			// The source and viewer count are set before startPlay; the listeners are attached
			// afterwards.
			videoView.setVideoPath(streamUrl, liveTitle, coverUrl);
			videoView.setOnlineCounts(onlineCount);
			videoView.startPlay();
			videoView.setOnPlayStatusChangedListener(new PlayStatusListener(this));
			videoView.setOnKeyEventListener(new KeyEventListener(this));
			
			if (PhoneUtils.isNetworkAvailable(this)) {
				if (liveBean != null) {
				}
			}else{
				// Without a network, only a short toast is shown; playback has already been
				// started.
				Toast.makeText(this, R.string.no_net, Toast.LENGTH_SHORT).show();
			}
		}
	}
	
	
	@Override
	protected void onPause() {
		super.onPause();
		videoView.pause();
	}
	
	@Override
	protected void onDestroy() {
		videoView.releasePlayer();
		long totoalDuration = videoView.getTotoalPlayDuration();
		if(totoalDuration != 0){
			HashMap<String, Object> map = new HashMap<String, Object>();
			map.put("直播观看时长", totoalDuration);
		}
		// Pairs with the registerReceiver call in onCreate.
		unregisterReceiver(headsetReceiver);
		super.onDestroy();
	}
	
	@Override
	public void onBackPressed() {
		// The video view handles back first; only when it returns false does the activity handle
		// back as usual.
		if (!videoView.onBackPressed()) {
			super.onBackPressed();
		}
	}

}
