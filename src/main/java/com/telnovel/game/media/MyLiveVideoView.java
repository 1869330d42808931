/*
 * Plays a video or live stream on a SurfaceView and stacks overlays above it: a cover image,
 * live-status tips, a title bar, a bottom controller, a buffering indicator and a
 * volume/brightness gauge. Callers set the address with setVideoPath (and optionally
 * setVideoSources), then call startPlay, which builds a MediaPlayer or, when
 * CYouInfos.mbNativePlayer is set, a CYouPlayer and prepares it asynchronously. The player's
 * prepared, loading, completion and error callbacks advance mCurrentState and show or hide the
 * overlays. mTargetState holds what the user last asked for, so a play or pause issued during
 * preparation takes effect in onPrepared. A Handler hides the controller after a timeout, and
 * touch gestures change volume and brightness.
 */
package com.telnovel.game.media;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.zenlanor.cyframeandroid.CYouApp;
import com.zenlanor.lol.MainApplication;
import com.zenlanor.lol.VideoLiveMainActivity;
import com.zenlanor.lol.bean.VideoSource;
import com.zenlanor.sdk.util.log.LogUtil;
import com.zenlanor.strategy.cf.R;

import java.util.ArrayList;
import java.util.Formatter;
import java.util.Locale;

/**
 * Children are added in a fixed order, and a RelativeLayout draws later children on top: surface,
 * cover, status tip, title bar, controller, buffering, gauge.
 */
public class MyLiveVideoView extends RelativeLayout{

	// 数据流播放状态
	int mCurrentState = STATE_IDLE;
	/**
	 * mCurrentState is what the player is doing now; mTargetState is what was requested, e.g.
	 * start() during PREPARING only sets the target to PLAYING and onPrepared acts on it.
	 */
	int mTargetState = STATE_IDLE;
	int mCurrentBufferPercentage;
	private int mLayoutHeight;
	private StringBuilder mFormatBuilder;
	private Formatter mFormatter;
	int mSurfaceWidth;
	int mSurfaceHeight;
	private OnErrorListener mOnErrorListener;
	private TextView mOnlineCounts;
	private Activity mAct;
	/**
	 * Holds a seek position requested while the player could not seek; onPrepared and
	 * surfaceChanged apply it and seekTo clears it.
	 */
	int mSeekWhenPrepared; 
	private ImageView mIVOperationFull;
	/**
	 * -1 means no brightness drag is in progress; the first slide reads the window value and
	 * ACTION_UP resets it.
	 */
	private float currentBrightness=-1;
	MediaPlayer.OnPreparedListener mOnPreparedListener;
	private ImageButton mLockScreenButton;
	int mVideoWidth;
	int mVideoHeight;
	private long lastScreenOrienationChanged = 0;
	private TextView mBufferingProgressTextView;
	View vLayerBuffering;
	private int mResIdPauseButtonSelector;
	private int mResIdPlayButtonSelector;
	private TextView mLiveStatusTextView;
	private View vLayerOperation;
	private ImageView mIVOperationBg;
	private ImageView mIVOperationPercent;
	/**
	 * -1 means no volume drag is in progress; the first slide reads the stream volume so the whole
	 * drag is relative to that starting level.
	 */
	private int currentVolume=-1;
	private Animation mAnimShowControllerPortrait;
	private Animation mAnimHideControllerPortrait;
	private Animation mAnimShowControllerLandscape;
	private Animation mAnimHideControllerLandscape;
	private View vAskWindowDivder;
	private View vAskWindowNextIcon;
	/**
	 * Position to restore on the next start(), set by a rate switch or setLastPlayPosition and
	 * cleared once handed to seekTo.
	 */
	int lastSeekedPosition;
	Uri mUri;
	private Animation mAnimShowTitleBar;
	private Animation mAnimHideTitleBar;
	private View mLockScreenButton2;
	private RateSwitcherPopupWindow mRatwSwitcher;
	/**
	 * Static, so the rate picked by the user is shared by every instance; -1 until a rate is
	 * chosen.
	 */
	public static int DEFAULT_QUALITY_FOR_USER=-1;
	private TextView mTitleTextView;
	private ImageButton mPlayOrPauseButton;
	private TextView mCurrentRate;
	private View mControllerButtonsLayout;
	/**
	 * True while a CYouPlayer reports loading below 100 percent; it blocks scroll gestures and
	 * keeps start() from hiding the cover.
	 */
	boolean isBuffering;
	/**
	 * Latches a drag to one action until ACTION_UP: 0 none, 1 horizontal progress, 2 volume, 3
	 * brightness.
	 */
	private int scrollStatus;
	ArrayList<VideoSource> m3u8InfoList;
	private long record_start_time;
	/**
	 * Accumulated watching time in milliseconds; record_start_time is 0 whenever no interval is
	 * being timed.
	 */
	private long PLAY_DURATION=0;
	private long onlineCounts=0;
	private String mCoverImgUrl;
	/**
	 * Cached duration; openVideo sets it to -1 so getDuration asks the new player.
	 */
	private int mDuration;
	private boolean isReplay=false;
	boolean isLocked=false;
	ImageLoadView vLayerVideoDesc;
	/**
	 * Records whether show or hide was called last, which the single-tap handler uses to toggle,
	 * independent of the actual view visibility.
	 */
	private boolean isControllerShown=true;
	private static final String TAG = "520";
	private boolean isForceLandscape;
	
	private static final int STATE_ERROR = -1;
	private static final int STATE_IDLE = 0;
	private static final int STATE_PREPARING = 1;
	private static final int STATE_PREPARED = 2;
	private static final int STATE_PLAYING = 3;
	private static final int STATE_PAUSED = 4;
	private static final int STATE_PLAYBACK_COMPLETED = 5;
	
	private static final int MSG_HIDE_CONTROLLER = 3202;
	/**
	 * Auto-hide delay in milliseconds, i.e. 10 seconds.
	 */
	private static final int CONTROLLER_AUTO_HIDE_TIMEOUT=10000;
	/**
	 * Fixed id so the cover layer can align its top and bottom to the surface.
	 */
	private static final int ID_SURFACE_VIEW=5201;
	private boolean isRateSwitcherEnable=true;
	private GestureDetector mGestureDetector;
	
	/**
	 * Keeps the over-quality toast to one showing per view instance.
	 */
	boolean hasShownTipForSwitchRateOverHigh=false;
	
	View vLayerController;
	OnKeyEventListener mOnKeyEventListener;
	
	private View vLayerTitleBar;
	OnPlayStatusChangedListener mOnPlayStatusChangedListener;
	Bitmap mShootBitmap;
	/**
	 * While set, every controller click is ignored.
	 */
	boolean isSuspend=false;
	VideoSource mCurrentVideoSource;
	private VideoMode vmode=VideoMode.NormalVideo;

	/** 
	 * 显示视频播放界面.
	 */
	SurfaceView mSurfaceView=null;
	SurfaceHolder mSurfaceHolder=null;
	MediaPlayer mMediaPlayer=null;
		
	/** 保存上次屏幕方向 */
	private int lastScreenOrieation = Configuration.ORIENTATION_PORTRAIT;

	public static enum VideoMode{
		NormalVideo,
		NewsVideo,
		LiveVideo
	}
	Context mContext;
	public MyLiveVideoView(Context context, AttributeSet attrs) {
		super(context, attrs);
		mContext=context;
		initView();
	}
	/**
	 * Builds every layer once; the order of the init calls below fixes their drawing order.
	 */
	private void initView() {
		Log.e(TAG, "initView");
		mVideoWidth=0;
		mVideoHeight=0;
		MainApplication.videoPlaying=0;
		// Default height in a 720:400 ratio of the screen width, e.g. a width of 1080 gives 600.
		mLayoutHeight=VideoLiveMainActivity.screenWidth*400/720;
		mFormatBuilder = new StringBuilder();
		mFormatter = new Formatter(mFormatBuilder, Locale.getDefault());
		mSurfaceView=new MySurfaceView(mContext);
		mSurfaceView.setId(ID_SURFACE_VIEW);
		LayoutParams lp=new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		lp.addRule(CENTER_IN_PARENT);
		mSurfaceView.getHolder().addCallback(mSHCallBack);
		addView(mSurfaceView,lp);
		// SURFACE_TYPE_PUSH_BUFFERS is what older Android versions need for MediaPlayer output
		// into a SurfaceView; newer versions ignore it.
		if(CYouInfos.mbNativePlayer==false){
			mSurfaceView.getHolder().setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS); 
		}
		
		vLayerVideoDesc=new ImageLoadView(mContext);
		LayoutParams lp2=new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		vLayerVideoDesc.setScaleType(ImageView.ScaleType.FIT_XY);
		vLayerVideoDesc.setVisibility(View.VISIBLE);
		vLayerVideoDesc.setTag(32);
		// Tapping the cover brings the controller back, without an auto-hide timer, when it is
		// hidden.
		vLayerVideoDesc.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				if(vLayerController.getVisibility()==View.GONE){
					showController(false);
				}
			}
		});
		// Aligning to the surface makes the cover occupy exactly the video area.
		lp2.addRule(ALIGN_BOTTOM,ID_SURFACE_VIEW);
		lp2.addRule(ALIGN_TOP,ID_SURFACE_VIEW);		
		addView(vLayerVideoDesc,lp2);
		
		// The title bar is created before the controller because initLayerController ends with
		// showController, which sets the title bar's visibility.
		initLayerLiveStatusTip();
		initLayerTitleBar();
		initLayerController();
		initLayerBuffering();
		initLayerOperation();
		setFocusable(true);
		setFocusableInTouchMode(true);
		requestFocus();
		mCurrentState = STATE_IDLE;
		mTargetState = STATE_IDLE;
		mGestureDetector=new GestureDetector(mContext,new MyGestureListener());
		
	}
	
	private void initLayerLiveStatusTip() {
		vLayerLiveStatusTip= inflate(mContext, R.layout.media_layer_live_status_tips, null);
		LayoutParams vLayerLiveStatusTipParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		addView(vLayerLiveStatusTip,vLayerLiveStatusTipParams);
		vLayerLiveStatusTip.setVisibility(View.GONE);
		mLiveStatusTextView=(TextView)vLayerLiveStatusTip.findViewById(R.id.live_status_tip_text);
	}
	/**
	 * Shows or hides the status tip layer and sets its text from a string resource id.
	 */
	final void updataLiveStatusTips(int visiable,int stringId){
		vLayerLiveStatusTip.setVisibility(visiable);
		mLiveStatusTextView.setText(stringId);
	}
	private void hideLayerLiveTips() {
		vLayerLiveStatusTip.setVisibility(View.GONE);
	}
	final void hideLayerVideoDesc(){
		Log.d(TAG, "隐藏视频介绍层");
		vLayerVideoDesc.setVisibility(View.GONE);
	}
	private View vLayerLiveStatusTip;
	
	private void initLayerController() {
		// The controller starts GONE so the showController call at the end of initLayerController
		// finds it hidden and also reveals the title bar.
		vLayerController = inflate(mContext, R.layout.media_controller_live_landscape, null);
		vLayerController.setVisibility(View.GONE);
		addControllerView(vLayerController,false,LayoutParams.WRAP_CONTENT);
		
		mResIdPauseButtonSelector=R.drawable.btn_media_pause_landscape_selector;
		mResIdPlayButtonSelector=R.drawable.btn_media_play_landscape_selector;			
		initLayerController(vLayerController);
		mControllerButtonsLayout=vLayerController.findViewById(R.id.rl_media_controller_buttons);
		mLockScreenButton=(ImageButton)vLayerController.findViewById(R.id.ib_media_controller_lock);
		mLockScreenButton2=vLayerController.findViewById(R.id.ib_media_controller_lock_2);
		mOnlineCounts=(TextView)vLayerController.findViewById(R.id.tv_media_controller_onlinecounts);
		if(mLockScreenButton!=null)	mLockScreenButton.setOnClickListener(mClickListener);
		if(mLockScreenButton2!=null)	mLockScreenButton2.setOnClickListener(mClickListener);
		
		mAnimShowControllerLandscape=AnimationUtils.loadAnimation(mContext, R.anim.popup_media_controller_show_landscape);
		mAnimHideControllerLandscape=AnimationUtils.loadAnimation(mContext, R.anim.popup_media_controller_gone_landscape);
		mAnimShowTitleBar=AnimationUtils.loadAnimation(mContext, R.anim.popup_titlebar_show);
		mAnimHideTitleBar=AnimationUtils.loadAnimation(mContext, R.anim.popup_titlebar_gone);
		showController(false);
	}
	/**
	 * Adds the view full-width and pinned to the bottom with the given height; the visibility flag
	 * is applied to vLayerController, which is the only view passed in.
	 */
	private void addControllerView(View v,boolean isVisible,int paramsHeight) {
		LayoutParams lp=new LayoutParams(LayoutParams.MATCH_PARENT, paramsHeight);
		lp.addRule(ALIGN_PARENT_BOTTOM);
		vLayerController.setVisibility(isVisible?View.VISIBLE:View.GONE);
		addView(v,lp);	
		v.setTag(32);
	}
	/**
	 * Binds the play button and rate label; the icon shows pause while playing, preparing or
	 * prepared and play otherwise, so it can be rerun to refresh the icons.
	 */
	private void initLayerController(View controller) {
		/* Play Button */
		mPlayOrPauseButton = (ImageButton)controller.findViewById(R.id.ib_media_controller_play);
		mCurrentRate=(TextView)controller.findViewById(R.id.tv_media_controller_currentrate);
		if(mCurrentRate!=null){
			if(isRateSwitcherEnable==false)
			{
				mCurrentRate.setVisibility(View.GONE);
			}else{
				mCurrentRate.setOnClickListener(mClickListener);
			}
		}
		mPlayOrPauseButton.setOnClickListener(mClickListener);
		if(isPlaying()||mCurrentState==STATE_PREPARING||mCurrentState==STATE_PREPARED){
			mPlayOrPauseButton.setImageResource(mResIdPauseButtonSelector);
		}else{
			mPlayOrPauseButton.setImageResource(mResIdPlayButtonSelector);
		}

	}
	/**
	 * supportRate is a 1-based index into R.array.rate_name, e.g. rate 2 shows the second name; a
	 * rate larger than the array is ignored.
	 */
	final void updateViewCurrentRate(int supportRate) {
		if(isRateSwitcherEnable==false){
			return;
		}
		if(mCurrentVideoSource!=null&&mCurrentRate!=null){
			String[] rates=mContext.getResources().getStringArray(R.array.rate_name);
			if(supportRate<=rates.length){
				mCurrentRate.setText(rates[supportRate-1]);
		    }
	    }
	}

	/**
	 * The popup is built once, with the source list and rate current at first open, and reused
	 * afterwards.
	 */
	final void showRateListPopupWindow(View v) {
		if(isRateSwitcherEnable==false){
			return;
		}
		if(mRatwSwitcher==null){
			mRatwSwitcher=new RateSwitcherPopupWindow(mContext,
					m3u8InfoList, mCurrentVideoSource.getRate(),
					new RateSwitcherPopupWindow.PlayerRateClicker() {
						
					@Override
					public void onChoosed(int supportRate) {
						// Picking the rate already playing does nothing.
						if(supportRate==mCurrentVideoSource.getRate()){
							return;
						}
						DEFAULT_QUALITY_FOR_USER=supportRate;
						
						// The toast appears at most once, and only when the chosen rate is above
						// CYouInfos.getSupportQuality().
						if(hasShownTipForSwitchRateOverHigh==false&&supportRate>CYouInfos.getSupportQuality()){
							Toast.makeText(mContext, R.string.rate_switch_over_tip, Toast.LENGTH_SHORT).show();
							hasShownTipForSwitchRateOverHigh=true;
						}
						
						updateViewCurrentRate(supportRate);
						boolean isRateExist=false;
						// The first source with the chosen rate becomes current and its URL
						// replaces mUri.
						for(VideoSource item:m3u8InfoList){
							if(item.getRate()==supportRate){
								mCurrentVideoSource=item;
								mUri=Uri.parse(item.getUrl());
								isRateExist=true;
								break;
							}
						}
						// Only a player that has been opened is restarted; the position goes into
						// lastSeekedPosition so start() seeks back, and the surface stays
						// invisible until the loading listener reports 100. From IDLE the new
						// address waits for the next startPlay.
						if(isRateExist&&mCurrentState!=STATE_IDLE){
							lastSeekedPosition=getCurrentPosition();
							stopPlayBack();
							mSurfaceView.setVisibility(View.INVISIBLE);
							startPlay();
						}
					}
				});
		}
		// The popup drops down only when the title bar exists and is not GONE.
		if(vLayerTitleBar==null||vLayerTitleBar.getVisibility()!=View.GONE){
			mRatwSwitcher.showAsDropDown(v);
		}
	}
	public ArrayList<VideoSource> getM3U8List()
	{
		return m3u8InfoList;
	}		
	/**
	 * 各清晰度的视频流与当前播放的一路，清晰度切换从中选择
	 */
	public void setVideoSources(ArrayList<VideoSource> list, VideoSource current) {
		// The rate label is refreshed only for a non-null current source; a popup already built
		// keeps its old list.
		m3u8InfoList = list;
		mCurrentVideoSource = current;
		if (current != null) {
			updateViewCurrentRate(current.getRate());
		}
	}
	/**
	 * Cancels any pending hide first; while locked, only the unlock button is shown and the
	 * controller is left as is.
	 */
	final void showController(boolean timeout)
	{
		Log.d(TAG, "showController："+timeout);
		mHandler.removeMessages(MSG_HIDE_CONTROLLER);
		
		isControllerShown=true;
		if(isLocked){
			mLockScreenButton2.setVisibility(View.VISIBLE);
		}else{
			// The title bar is shown only when the controller goes from hidden to visible.
			if(vLayerController.getVisibility()!=View.VISIBLE){
				vLayerController.setVisibility(View.VISIBLE);
				if(isLocked==false){
					vLayerTitleBar.setVisibility(View.VISIBLE);
				}
			}
		}
		// Auto-hide is scheduled only when requested and while PLAYING, so a paused controller
		// stays up.
		if(timeout&&mCurrentState==STATE_PLAYING){
			mHandler.sendEmptyMessageDelayed(MSG_HIDE_CONTROLLER, CONTROLLER_AUTO_HIDE_TIMEOUT);
		}
	}
	/**
	 * Returns early while paused or idle, so the controls stay available for resuming; when
	 * locked, only the unlock button is hidden.
	 */
	final void hideController(){
		Log.d(TAG, "hideController");
		if(mCurrentState==STATE_PAUSED||mCurrentState==STATE_IDLE){
			return;
		}
		isControllerShown=false;
		mHandler.removeMessages(MSG_HIDE_CONTROLLER);
		if(isLocked){
			mLockScreenButton2.setVisibility(View.GONE);
		}else{
			if(vLayerController.getVisibility()==View.VISIBLE)
			{
				vLayerController.setVisibility(View.GONE);
			}
			if(vLayerTitleBar.getVisibility()==View.VISIBLE){
				vLayerTitleBar.setVisibility(View.GONE);
			}	
			// The rate popup is dismissed together with the controller.
			if(isRateSwitcherEnable){
				if(mRatwSwitcher!=null)mRatwSwitcher.dismiss();	
			}			
		}
	}
	
	/**
	 * The title bar starts GONE and is shown and hidden along with the controller; its back button
	 * goes through mClickListener.
	 */
	private void initLayerTitleBar() {
		vLayerTitleBar = inflate(mContext, R.layout.media_controller_landscape_titlebar, null);
		ImageButton mIBBack=(ImageButton) vLayerTitleBar.findViewById(R.id.ib_media_controller_titlebar_back);
		mIBBack.setOnClickListener(mClickListener);
		mTitleTextView=(TextView)vLayerTitleBar.findViewById(R.id.tv_media_controller_title);
		LayoutParams vLayerTitleBarParams = new LayoutParams(LayoutParams.MATCH_PARENT,
				LayoutParams.WRAP_CONTENT);

		vLayerTitleBarParams.addRule(ALIGN_PARENT_TOP);
		vLayerTitleBar.setVisibility(View.GONE);
		addView(vLayerTitleBar,vLayerTitleBarParams);
	}

	private void initLayerBuffering() {
		vLayerBuffering = inflate(mContext, R.layout.layout_media_buffering_progress, null);
		mBufferingProgressTextView=(TextView) vLayerBuffering.findViewById(R.id.tv_midia_buffering_progress);
		LayoutParams vLayerBufferingParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		vLayerBufferingParams.addRule(CENTER_IN_PARENT);
		vLayerBuffering.setVisibility(View.GONE);
		addView(vLayerBuffering,vLayerBufferingParams);
	}
	
	/**
	 * 缓冲数据显示.
	 * 
	 * @param msg
	 *            要显示的字符串信息
	 */
	public void showLayerBuffering(String msg) {
		// A null or empty message shows the layer with blank text, which is how openVideo uses it.
		if(TextUtils.isEmpty(msg)){
			mBufferingProgressTextView.setText("");
		}else{
			mBufferingProgressTextView.setText(msg);
		}
		vLayerBuffering.setVisibility(View.VISIBLE);
	}
	
	/**
	 * One centered gauge layer serves both volume and brightness; the slide handlers swap its
	 * background image.
	 */
	private void initLayerOperation() {
		vLayerOperation=inflate(mContext, R.layout.layout_player_volume_brightness_operation, null);
		mIVOperationBg=(ImageView)vLayerOperation.findViewById(R.id.operation_bg);
		mIVOperationPercent=(ImageView)vLayerOperation.findViewById(R.id.operation_percent);
		mIVOperationFull=(ImageView)vLayerOperation.findViewById(R.id.operation_full);
		vLayerOperation.setVisibility(View.GONE);
		LayoutParams vLayerOperationParams=new LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT);
		vLayerOperationParams.addRule(CENTER_IN_PARENT);
		addView(vLayerOperation, vLayerOperationParams);	
	}
	
	/**
	 * Created on the thread that builds the view, so hideController runs there when the timeout
	 * message arrives.
	 */
	private Handler mHandler=new Handler(){
		@Override
		public void handleMessage(Message msg) {
			switch(msg.what){
			case MSG_HIDE_CONTROLLER:hideController();break;
			}
		}
	};
	
	private SurfaceHolder.Callback mSHCallBack=new SurfaceHolder.Callback() {
		
		// With a CYouPlayer that has shown frames, its screenshot is placed in the cover layer so
		// a still image remains while the surface is gone; a plain MediaPlayer leaves the cover
		// unchanged.
		@Override
		public void surfaceDestroyed(SurfaceHolder holder) {
			Log.d(TAG, "surfaceDestroyed");
			if((mCurrentState==STATE_PAUSED||mCurrentState==STATE_PLAYBACK_COMPLETED||mCurrentState==STATE_PLAYING)&&((mMediaPlayer instanceof CYouPlayer))){
				mShootBitmap=((CYouPlayer)mMediaPlayer).getScreenShot();
				if(mShootBitmap!=null){
					vLayerVideoDesc.setImageBitmap(mShootBitmap);
					vLayerVideoDesc.setVisibility(View.VISIBLE);
				}
			}
		}
		
		@Override
		public void surfaceCreated(SurfaceHolder holder) {
			Log.d(TAG, "surfaceCreated");
			mSurfaceHolder=holder;
			if (mMediaPlayer != null) {
				mMediaPlayer.setDisplay(mSurfaceHolder);
			}
		}
		// Playback resumes here only when PLAYING is the target, the surface exactly matches the
		// video size and a seek is pending.
		@Override
		public void surfaceChanged(SurfaceHolder holder, int format, int width,
				int height) {
			Log.d(TAG, "surfaceChanged,width="+width+",height="+height);
			
			mSurfaceHeight=height;
			mSurfaceWidth=width;
			boolean isValidState = (mTargetState == STATE_PLAYING);
			boolean hasValidSize = (mVideoWidth == width && mVideoHeight == height);
			if (mMediaPlayer != null && isValidState && hasValidSize && mSeekWhenPrepared != 0) {
				seekTo(mSeekWhenPrepared);
				start();
			}
		}
	};
	private MediaPlayer.OnPreparedListener mPreparedListener = new MediaPlayer.OnPreparedListener() {
		// Buffering is hidden and the state set to PREPARED first, because start() refuses to play
		// while PREPARING; the start is skipped if pause() was called during preparation.
		public void onPrepared(MediaPlayer mp) {
			vLayerBuffering.setVisibility(View.GONE);
			mCurrentState = STATE_PREPARED;
			if(mTargetState!=STATE_PAUSED){
				start();
			}
			if (mOnPreparedListener != null) 
			{
				mOnPreparedListener.onPrepared(mMediaPlayer);
			}
			
			// Video size is read after prepare; a size of 0 leaves the surface size alone and
			// waits for OnVideoSizeChanged.
			mVideoHeight=mMediaPlayer.getVideoHeight();
			mVideoWidth=mMediaPlayer.getVideoWidth();
			// Now in a playback state, so seekTo seeks at once and clears mSeekWhenPrepared.
			int seekToPos=mSeekWhenPrepared;
			if (seekToPos != 0) {
				seekTo(seekToPos);
			}
			Log.d(TAG, "onPrepared,mSurfaceWidth="+mSurfaceWidth
					+",mSurfaceHeight="+mSurfaceHeight
					+";mVideoWidth--="+mMediaPlayer.getVideoWidth()
					+",mVideoHeight--="+mMediaPlayer.getVideoHeight()
					+",mTargetState="+mTargetState);
            if(mVideoHeight==0||mVideoWidth==0)
            {
            	if(mTargetState==STATE_PLAYING)
                {
            		start();
                }
            }else
            {
            	mSurfaceView.getHolder().setFixedSize(mVideoWidth, mVideoHeight);            
            	if(mTargetState==STATE_PLAYING)
                {
            		start();
            		showController(true);
                }
            	else if(isPlaying()==false&&(seekToPos!=0||getCurrentPosition()>0))
                {
            		showController(true);
                }
            }
		}
	};
	
	private MediaPlayer.OnVideoSizeChangedListener mSizeChangeListener=new MediaPlayer.OnVideoSizeChangedListener() {
		// Both values feed MySurfaceView.onMeasure; setFixedSize runs only once both are nonzero.
		@Override
		public void onVideoSizeChanged(MediaPlayer mp, int width, int height) {
			mVideoHeight=mp.getVideoHeight();
			mVideoWidth=mp.getVideoWidth();	
			if(mVideoWidth!=0&&mVideoHeight!=0){
				mSurfaceView.getHolder().setFixedSize(mVideoWidth, mVideoHeight);
			}
		}
	};
	
	private MediaPlayer.OnCompletionListener mCompletionListener = new MediaPlayer.OnCompletionListener() {
		// Unlocking first lets hideController take the unlocked branch and hide the controller and
		// title bar.
		public void onCompletion(MediaPlayer mp) {
			LogUtil.i(TAG, "播放完成!!!");
			if(isLocked){
				unlockScreen();
			}
			mCurrentState = STATE_PLAYBACK_COMPLETED;
			mTargetState = STATE_PLAYBACK_COMPLETED;
			updatePlayDuration();
			MainApplication.videoPlaying=0;
			hideController();
			// 监听器未处理完成事件时显示结束提示
			if(mOnPlayStatusChangedListener!=null
					&&mOnPlayStatusChangedListener.onCompletion()==false){
				updataLiveStatusTips(VISIBLE, R.string.live_layer_tip_status_end);
			}
		}
		
	};
	
	private MediaPlayer.OnErrorListener mErrorListener = new MediaPlayer.OnErrorListener() {
		// Returning true marks the error handled, so MediaPlayer does not go on to call the
		// completion listener.
		public boolean onError(MediaPlayer mp, int framework_err, int err) {
			vLayerBuffering.setVisibility(View.GONE);
			mCurrentState = STATE_ERROR;
			mTargetState = STATE_ERROR;
			MainApplication.videoPlaying=0;
			// err packs two parts, e.g. 1404 gives flag 1 and error code 404.
			LogUtil.i(TAG, "onError:" + framework_err + "," + err+", flag = "+err/1000+", error_code = "+err%1000);
			// Status tips are shown only with a network; otherwise the player is just stopped.
			if(PhoneUtils.isNetworkAvailable(mContext)){
				errorStatus(framework_err,err);
			}
			// With the state already ERROR, stopPlayBack skips stop() and only releases the
			// player.
			stopPlayBack();
			return true;
		}
	};
	
	private MediaPlayer.OnBufferingUpdateListener mBufferingUpdateListener = new MediaPlayer.OnBufferingUpdateListener() {
		// Kept for callers; nothing else in the view reads it.
		public void onBufferingUpdate(MediaPlayer mp, int percent) {
			mCurrentBufferPercentage = percent;
		}
	};
	
	private CYouPlayer.OnLoadingPerListener mOnLoadingPerListener=new CYouPlayer.OnLoadingPerListener() {
		
		// Below 100 the percentage is shown as text, e.g. 37 shows "37"; at 100 buffering ends,
		// the cover goes unless paused, and a surface hidden by a rate switch is revealed.
		@Override
		public void onLoadingPer(MediaPlayer mp, int percent) {
			isBuffering=true;
			if (percent < 100) {
					showLayerBuffering(percent + "");
			} else {
					isBuffering=false;
					vLayerBuffering.setVisibility(View.GONE);
					if (mCurrentState!=STATE_PAUSED)
					{
						hideLayerVideoDesc();
					}						
					if(mSurfaceView.getVisibility()!=VISIBLE){
						mSurfaceView.setVisibility(View.VISIBLE);
					}
				}
		}
	};
	
	private void openVideo() {
		// Without an address nothing is opened.
		Log.d(TAG, "openVieo,mSurfaceHolder="+mSurfaceHolder);
		if (mUri == null) {
			return;
		}

		Intent i = new Intent("com.android.music.musicservicecommand");
		// Broadcasts a pause command on the music service command action so other audio playback
		// stops.
		i.putExtra("command", "pause");

		mContext.sendBroadcast(i);

		// release(false) drops the old player but keeps mTargetState, so a play requested earlier
		// still happens after preparing.
		release(false);
		try {
			if (CYouInfos.mbNativePlayer) {
				// Only CYouPlayer reports loading percentages, so only this branch drives the
				// buffering layer from the loading listener.
				mMediaPlayer = new CYouPlayer(mContext);
				((CYouPlayer) mMediaPlayer).setOnLoadingPerListener(mOnLoadingPerListener);
			} else {
				mMediaPlayer = new MediaPlayer();
			}
			
			mMediaPlayer.setOnPreparedListener(mPreparedListener);
			mMediaPlayer.setOnVideoSizeChangedListener(mSizeChangeListener);
			mDuration = -1;
			mMediaPlayer.setOnCompletionListener(mCompletionListener);
			mMediaPlayer.setOnErrorListener(mErrorListener);
			mMediaPlayer.setOnBufferingUpdateListener(mBufferingUpdateListener);
			mCurrentBufferPercentage = 0;
			mMediaPlayer.setDataSource(mContext, mUri);
			mMediaPlayer.setDisplay(mSurfaceHolder);
			mMediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
			mMediaPlayer.setScreenOnWhilePlaying(true);
			// prepareAsync returns immediately; mPreparedListener finishes the start later.
			mMediaPlayer.prepareAsync();
			mCurrentState = STATE_PREPARING;
			showLayerBuffering(null);
		} catch (Exception ex) {
			// Any failure goes through mErrorListener as MEDIA_ERROR_UNKNOWN with 0, giving flag
			// 0, so errorStatus shows the generic video error tip when a network is available.
			Log.e(TAG, "Unable to open content", ex);
			mCurrentState = STATE_ERROR;
			mTargetState = STATE_ERROR;
			mErrorListener.onError(mMediaPlayer, MediaPlayer.MEDIA_ERROR_UNKNOWN, 0);
			MainApplication.videoPlaying=0;
		}

		this.requestLayout();
		this.invalidate();
	}
	
	public void start() {
		// Without a surface, a player or an opened stream there is nothing to start; while
		// PREPARING the call only records PLAYING as the target.
		if (mSurfaceHolder == null || mMediaPlayer==null || mCurrentState == STATE_IDLE) {
			Log.e(TAG, "try start fail!!! "+mSurfaceHolder);
			return;
		}
		Log.d(TAG, "start:mSurfaceHolder="+mSurfaceHolder+",isInPlayBackState()="+isInPlayBackState());
		if(isInPlayBackState()){
			mMediaPlayer.start();
			// Starts a new watching interval for updatePlayDuration.
			record_start_time=System.currentTimeMillis();
			mCurrentState = STATE_PLAYING;
			mPlayOrPauseButton.setImageResource(mResIdPauseButtonSelector);
			showController(true);
			// While buffering, the cover stays until the loading listener reaches 100.
			if(vLayerVideoDesc.getVisibility()==View.VISIBLE&&isBuffering==false)
			{
				hideLayerVideoDesc();
			}
			mShootBitmap=null;
			// This is the only place videoPlaying becomes 1. Pause, stop, error, completion and
			// release(true) set it back to 0.
			MainApplication.videoPlaying=1;
		}
		if (mTargetState != STATE_PAUSED)
		{
			mTargetState = STATE_PLAYING;
		}
		// During preparation seekTo stores the position in mSeekWhenPrepared, so clearing
		// lastSeekedPosition here loses nothing.
		if (lastSeekedPosition != 0) {
			seekTo(lastSeekedPosition);
			lastSeekedPosition=0;
		}
	}

	public void pause() {
		LogUtil.d(TAG, "pause");
		// The icon and target are set even when not playing, so pausing during preparation stops
		// onPrepared from starting playback.
		if (mMediaPlayer != null) {
			mHandler.removeMessages(MSG_HIDE_CONTROLLER);
			if (isPlaying()) {
				mMediaPlayer.pause();
				updatePlayDuration();
				mCurrentState = STATE_PAUSED;
				showController(false);
				MainApplication.videoPlaying=0;
			}
			if(mPlayOrPauseButton!=null){
				mPlayOrPauseButton.setImageResource(mResIdPlayButtonSelector);
			}
			mTargetState = STATE_PAUSED;
		}
	}
	/**
	 * 停止播放器,区别于pause()
	 */
	public void stopPlayBack() {
		// The player is discarded entirely; playing again needs a new open, which the play button
		// does from IDLE.
		if (mMediaPlayer != null) {
			// stop() is legal only once prepared; an idle or failed player is just released.
			if (isInPlayBackState()) {
				mMediaPlayer.stop();
			}
			updatePlayDuration();
			mMediaPlayer.release();
			mMediaPlayer = null;
			mCurrentState = STATE_IDLE;
			mTargetState = STATE_IDLE;
			MainApplication.videoPlaying=0;
		}
		if(mPlayOrPauseButton!=null){
			mPlayOrPauseButton.setImageResource(mResIdPlayButtonSelector);
		}
		showController(false);
	}
	
	/**
	 * Adds the open interval once, e.g. a start at 1000 ms and a pause at 6000 ms add 5000;
	 * zeroing the start prevents counting it twice.
	 */
	private void updatePlayDuration()
	{
		if(record_start_time!=0){
			long elapsed=System.currentTimeMillis()-record_start_time;
			PLAY_DURATION=PLAY_DURATION+elapsed;
			record_start_time=0;
		}
	}
	public long getTotoalPlayDuration()
	{
		return PLAY_DURATION;
	}
	/**
	 * A positive value is cached; otherwise the player is asked again, and without a player the
	 * last value (-1 after open) is returned.
	 */
	public int getDuration() {
		if (mDuration > 0) {
			return mDuration;
		} else if (mMediaPlayer != null) {
			mDuration = mMediaPlayer.getDuration();
		}
		return mDuration;
	}

	/**
	 * Outside a playback state the position is kept and applied once prepared.
	 */
	public void seekTo(int msec) {
		if (isInPlayBackState()) {
			mMediaPlayer.seekTo(msec);
			mSeekWhenPrepared = 0;
		} else {
			mSeekWhenPrepared = msec;
		}
	}
	/**
	 * With clearTargetState false, a pending play or pause survives. videoPlaying is reset only
	 * when true.
	 */
	private void release(boolean clearTargetState)
	{
		// reset before release returns the player to idle first; the state becomes IDLE either
		// way.
		if (mMediaPlayer != null) {
			mMediaPlayer.reset();
			mMediaPlayer.release();
			mMediaPlayer = null;
			mCurrentState = STATE_IDLE;
			if (clearTargetState)
			{
				mTargetState = STATE_IDLE;
				MainApplication.videoPlaying=0;
			}
		}
	}
	/**
	 * True only for PREPARED, PLAYING, PAUSED and PLAYBACK_COMPLETED with a live player, the
	 * states where MediaPlayer accepts start, seek and position calls.
	 */
	private boolean isInPlayBackState() {
		return (mMediaPlayer != null && mCurrentState != STATE_ERROR && mCurrentState != STATE_IDLE && mCurrentState != STATE_PREPARING);
	}
	public boolean isPlaying() {
		return isInPlayBackState() && mMediaPlayer.isPlaying();
	}

	public int getCurrentPosition() {
		// Returns 0 whenever the player cannot report a position.
		if (isInPlayBackState()) {
			return mMediaPlayer.getCurrentPosition();
		}
		return 0;
	}

	public void setOnPreparedListener(MediaPlayer.OnPreparedListener l) {
		mOnPreparedListener = l;
	}
	public void setOnPlayStatusChangedListener(
			OnPlayStatusChangedListener mOnPlayStatusChangedListener) {
		this.mOnPlayStatusChangedListener = mOnPlayStatusChangedListener;
	}
	public void setOnErrorListener(OnErrorListener onErrorListener) {
		this.mOnErrorListener = onErrorListener;
	}
	/**
	 * onVideoCodeError accompanies the generic error tips; onServerFailed accompanies the server
	 * access tip for flag 5.
	 */
	public interface OnErrorListener{
		void onVideoCodeError();
		void onServerFailed();
	}
	private OnForceChangedLayoutParamsListener mOnForceChangedScreenOrientationListener;
	public void setOnForceChangedScreenOrientation(
			OnForceChangedLayoutParamsListener l) {
		this.mOnForceChangedScreenOrientationListener = l;

	}
	public interface OnForceChangedLayoutParamsListener{
		void onForceChangedScreenOrientation(int direction);
		void onInOrOutMovieMode(boolean isIn);
	}
	public void setOnKeyEventListener(
			OnKeyEventListener mOnKeyEventListener) {
		this.mOnKeyEventListener = mOnKeyEventListener;
	}
	public interface OnKeyEventListener{
		boolean onBackIconPressed();
	}
	/**
	 * Returning true from onCompletion suppresses the end-of-stream tip.
	 */
	public interface OnPlayStatusChangedListener{
		boolean onCompletion();
	}

	int lastOri=-100;
	int lastRequestOrientation=-100;
	
	/**
	 * The rotation is only logged; the view always fills its parent and uses landscape icons, and
	 * it needs layout params and, unless forced landscape, a current source.
	 */
	public void setScreenOrientation(int rotation) {
			Log.d(TAG, "setScreenOriation:ori="+rotation);
			ViewGroup.LayoutParams lp=getLayoutParams();
			lp.height=ViewGroup.LayoutParams.MATCH_PARENT;
			lp.width=ViewGroup.LayoutParams.MATCH_PARENT;
			setLayoutParams(lp);
			mResIdPauseButtonSelector=R.drawable.btn_media_pause_landscape_selector;
			mResIdPlayButtonSelector=R.drawable.btn_media_play_landscape_selector;		
			initLayerController(vLayerController);
			lastScreenOrieation=Configuration.ORIENTATION_LANDSCAPE;
			if(isForceLandscape==false)updateViewCurrentRate(mCurrentVideoSource.getRate());
			// A visible controller gets a fresh auto-hide timer.
			if(vLayerController.getVisibility()==View.VISIBLE)
			{
				showController(true);
			}
			if(mRatwSwitcher!=null){
				mRatwSwitcher.dismiss();
			}
	
	}
	
	public void setActivity(Activity act) {
		mAct = act;
	}

	/**
	 * 用于外部父控件设置height
	 * @param height
	 */
	public void setDefaultLayoutHeight(int height) {
		// A height of 0 is ignored.
		if(height!=0)
		{
			mLayoutHeight=height;
		}
	}
	/**
	 * Applied by the next start() call.
	 */
	public void setLastPlayPosition(int msec){
		lastSeekedPosition=msec;
	}
	/**
	 * Only click handling checks this flag.
	 */
	public void suspend(){
		isSuspend=true;
	}
	public void unSuspend(){
		isSuspend=false;
	}
	/**
	 * Clearing the holder makes start() refuse until surfaceCreated supplies a new one;
	 * release(true) also resets the target and the shared playing flag.
	 */
	public void releasePlayer(){
		mSurfaceHolder=null;
		release(true);	
	}
	/**
	 * Restarts the 10 second timer when the controller is visible; otherwise it only cancels the
	 * pending hide.
	 */
	final void retrySendMessage2HideController()
	{
		mHandler.removeMessages(MSG_HIDE_CONTROLLER);
		if(vLayerController.getVisibility()==VISIBLE)
		{
			mHandler.sendEmptyMessageDelayed(MSG_HIDE_CONTROLLER,CONTROLLER_AUTO_HIDE_TIMEOUT);
		}
	}
	private OnClickListener mClickListener=new OnClickListener() {
		
		@Override
		public void onClick(View v) {
			// A suspended view ignores all controller clicks, including back and lock.
			if(isSuspend){
				return;
			}
			if(mCurrentState!=STATE_IDLE){
				retrySendMessage2HideController();
			}
			switch(v.getId()){
			case R.id.ib_media_controller_play:
				// Ignoring taps while preparing avoids opening the stream twice.
				if(mCurrentState==STATE_PREPARING){
					return;
				}
				if (mUri != null) {
					// From IDLE, startPlay opens the stream and leaves the state PREPARING, so the
					// start() below only sets the target and playback begins in onPrepared.
					if (mCurrentState == STATE_IDLE) {
						startPlay();
					}
					if (isPlaying()) {
						pause();
					} else {
						start();
					}
				}
				break;
				
			case R.id.ib_media_controller_titlebar_back:
				if(mOnKeyEventListener!=null)mOnKeyEventListener.onBackIconPressed();
				break;
			case R.id.tv_media_controller_currentrate:
				showRateListPopupWindow(v);
				break;
			case R.id.ib_media_controller_lock:
				lockScreen();
				break;
			case R.id.ib_media_controller_lock_2:
				unlockScreen();
				break;
			}
		}
	};
	/**
	 * Keeps the controller bar but hides its buttons and the title bar, leaving the second lock
	 * button to unlock; scroll gestures are ignored while locked.
	 */
	final void lockScreen(){
		mLockScreenButton.setImageResource(R.drawable.media_controller_lock);
		mControllerButtonsLayout.setVisibility(View.INVISIBLE);
		mLockScreenButton2.setVisibility(View.VISIBLE);
		vLayerTitleBar.setVisibility(View.GONE);
		isLocked=true;
		if(mRatwSwitcher!=null){
			mRatwSwitcher.dismiss();
		}
	}
	/**
	 * Restores the buttons and title bar and shows the controller with a timer.
	 */
	final void unlockScreen(){
		mLockScreenButton.setImageResource(R.drawable.media_controller_unlock);
		mControllerButtonsLayout.setVisibility(View.VISIBLE);
		mLockScreenButton2.setVisibility(View.GONE);
		vLayerTitleBar.setVisibility(View.VISIBLE);
		isLocked=false;
		showController(true);
	}
	/**
	 * The "http" prefix also matches "https"; a missing scheme counts as local. mUri must be set.
	 */
	private boolean isNetFile() {
		String scheme=mUri.getScheme();
		return scheme!=null?scheme.startsWith("http"):false;
	}
	/**
	 * The smaller ratio fits both sides, e.g. screenSize 1080 and a 1280x720 video give 0.84375
	 * and 1.5, so 0.84375 and a 1080x607 surface.
	 */
	private float getOptimalScale(int videoWidth,int videoHeight) {
		float ratio1=(CYouApp.screenSize*1.0f)/videoWidth;
		float ratio2=(CYouApp.screenSize*1.0f)/videoHeight;
		return ratio1>ratio2?ratio2:ratio1;
	}
	
	/**
	 * Only MEDIA_ERROR_UNKNOWN is split further, e.g. 1503 gives flag 1 and code 503, the
	 * interrupted tip; 7404 gives the end tip; flag 5 gives the server tip.
	 */
	final void errorStatus(int framework_err, int err){
		int flag = err / 1000;
		int error_code=err%1000;
		if(framework_err==MediaPlayer.MEDIA_ERROR_UNKNOWN)
		{
			if (flag == 1||flag==7) {
				switch (error_code) {
				case 400:
				case 404:
					updataLiveStatusTips(VISIBLE,R.string.live_layer_tip_status_end);
					break;
				case 503:
				case 504:
					updataLiveStatusTips(VISIBLE, R.string.live_layer_tip_status_interrupted);
					break;
				case 500:
					updataLiveStatusTips(VISIBLE, R.string.live_layer_tip_status_error);
					break;
				default:
					updataLiveStatusTips(VISIBLE, R.string.video_player_error_video_wrong);
					if(mOnErrorListener!=null)mOnErrorListener.onVideoCodeError();
				}
			} else if(flag==5){
				updataLiveStatusTips(VISIBLE, R.string.video_player_error_server_access_fail);
				if(mOnErrorListener!=null)mOnErrorListener.onServerFailed();
			}else{
				updataLiveStatusTips(VISIBLE, R.string.video_player_error_video_wrong);
				if(mOnErrorListener!=null)mOnErrorListener.onVideoCodeError();
			}
			
		} else {
			updataLiveStatusTips(VISIBLE, R.string.video_player_error_video_wrong);
			if(mOnErrorListener!=null)mOnErrorListener.onVideoCodeError();
		}
	}

	/**
	 * Returning true consumes ACTION_DOWN, which keeps the rest of the gesture coming here for the
	 * detector.
	 */
	@Override
	public boolean onTouchEvent(MotionEvent ev) { // 触摸屏幕的时候可以调用这个方法
		mGestureDetector.onTouchEvent(ev);
		switch(ev.getAction()&MotionEvent.ACTION_MASK){
		// Lifting the finger ends the drag: saved levels and the latched direction are reset and
		// the gauge is hidden.
		case MotionEvent.ACTION_UP:
			currentVolume=-1;
			currentBrightness=-1;
			scrollStatus=0;
			vLayerOperation.setVisibility(View.GONE);
			break;
		}
		return true;
	}
	
	/**
	 * 锁屏时返回键只显示控制栏
	 * @return 是否已处理
	 */
	public boolean onBackPressed() {
		// When locked, back only brings up the controller and reports the press handled.
		if(isLocked){
			showController(true);
			return true;
		}
		return false;
	}
	/**
	 * The maximum music volume is read once when the listener is built.
	 */
	private class MyGestureListener extends GestureDetector.SimpleOnGestureListener{
		
		private static final String TAG = "520-MyGestureListener";
		private AudioManager audioManager;
		private int maxVolume;
        public MyGestureListener(){
        	audioManager = (AudioManager) mContext.getSystemService(Context.AUDIO_SERVICE);
        	maxVolume = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC); // 获取系统最大音量
        }
        @Override
        public boolean onDown(MotionEvent e) {
        	// Any touch restarts the auto-hide timer.
        	retrySendMessage2HideController();
        	return super.onDown(e);
        }
        
        @Override
        public boolean onSingleTapConfirmed(MotionEvent e) {  // 单击
        	// Taps do nothing in IDLE, ERROR or PLAYBACK_COMPLETED; while paused hideController
        	// returns early, so the controller stays.
        	if(MyLiveVideoView.this.mCurrentState==STATE_IDLE ||
    				MyLiveVideoView.this.mCurrentState==STATE_ERROR||
    				MyLiveVideoView.this.mCurrentState==STATE_PLAYBACK_COMPLETED){
    			return true;
    		}
        	if(isControllerShown){
        		hideController();
        	}else{
        		showController(true);
        	}
            return true;
        }
        
        @Override
        public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX,
        		float distanceY) {
        	// No gestures while buffering, without a player or while locked.
        	if(isBuffering||mMediaPlayer==null||isLocked)
        	{
        		return true;
        	}
        	// Distances are measured from the down point, so each percent is the total drag so
        	// far, not a step.
        	float mOldX = e1.getX(), mOldY = e1.getY();
            int y = (int) e2.getY();
            int x = (int) e2.getX();
            int windowWidth = getWidth();
            int windowHeight = getHeight();

            // A mostly horizontal drag latches to progress; otherwise the right two fifths change
            // volume and the left two fifths brightness, and the middle fifth does nothing, e.g.
            // width 1000 and a start at x 700 means volume.
            if(Math.abs(x-mOldX)>Math.abs(y-mOldY)
            		&&(scrollStatus==0||scrollStatus==1)){
            	scrollStatus=1;
            	onProgressSlide((x-mOldX)/windowWidth);
            }
            else if (mOldX > windowWidth * 3.0 / 5&&(scrollStatus==0||scrollStatus==2)) {// 右边滑动
            	scrollStatus=2;
                onVolumeSlide((mOldY - y) / windowHeight);
            } else if (mOldX < windowWidth * 2.0 / 5&&(scrollStatus==0||scrollStatus==3)) {// 左边滑动
            	scrollStatus=3;
                onBrightnessSlide((mOldY - y) / windowHeight);
            }

            return true;
        }

        /**
         * 滑动改变声音大小
         * 
         * @param percent
         */
        private void onVolumeSlide(float percent) {
        	// The starting volume is read once per drag and each slide is added to it.
        	if(currentVolume==-1){
        		currentVolume=audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);// 滑动前的音量
        		if(currentVolume<0){
        			currentVolume=0;
        		}
        	}
            // e.g. max 15, start 5 and an upward drag of 40 percent of the height give 6 + 5 = 11,
            // clamped to 0..max.
            int index = (int) (percent * maxVolume) + currentVolume;  
            if (index > maxVolume)
                index = maxVolume;
            else if (index < 0)
                index = 0;

            // 变更声音
            audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, index, 0);

            // 变更进度条
            ViewGroup.LayoutParams lp = mIVOperationPercent.getLayoutParams();
            // Integer scaling of the full bar, e.g. a 200 px bar at 11 of 15 gives 146 px.
            lp.width = mIVOperationFull.getLayoutParams().width*index/maxVolume;

            mIVOperationBg.setImageResource(R.drawable.video_volumn_bg);
            vLayerOperation.setVisibility(View.VISIBLE);
            mIVOperationPercent.setLayoutParams(lp);
        }
        private void onProgressSlide(float percent){
        }
        /**
         * 滑动改变亮度
         * 
         * @param percent
         */
        private void onBrightnessSlide(float percent) {
        	// Brightness belongs to the activity window, so setActivity must have been called.
        	if(mAct==null){
        		Log.e(TAG, "please invoke setActivity() to make sure act is not null");
        		return;
        	}
        	Window mWindow = mAct.getWindow();
        	if(mWindow==null){
        		Log.e(TAG, "mAct.getWindow() return null,Can't change brightness");
        		return;
        	}
            WindowManager.LayoutParams wl = mWindow.getAttributes();
            if (currentBrightness < 0) {
                // A negative window brightness means no override, and it or 0 starts the drag at
                // 0.5.
                currentBrightness = wl.screenBrightness;//滑动前的亮度
                if (currentBrightness <= 0.00f)
                    currentBrightness = 0.50f;
                else if (currentBrightness < 0.01f)
                    currentBrightness = 0.01f;
            }
            // e.g. a start of 0.5 and an upward drag of 30 percent give 0.8, clamped to 0.01..1.
            wl.screenBrightness = currentBrightness + percent;
            
            if (wl.screenBrightness > 1.0f)
                wl.screenBrightness = 1.0f;
            else if (wl.screenBrightness < 0.01f)
                wl.screenBrightness = 0.01f;
            
            mWindow.setAttributes(wl);

            // 变更进度条
            ViewGroup.LayoutParams lp = mIVOperationPercent.getLayoutParams();
            // At the 0.01 floor the bar is drawn empty; otherwise it scales, e.g. 200 px at 0.8
            // gives 160 px.
            if(wl.screenBrightness<=0.01f){
            	lp.width=0;
            }else{
            	lp.width = (int)(mIVOperationFull.getLayoutParams().width*wl.screenBrightness);
            }
            mIVOperationBg.setImageResource(R.drawable.video_brightness_bg);
            vLayerOperation.setVisibility(View.VISIBLE);
            mIVOperationPercent.setLayoutParams(lp);
        }
    }
	public void setOnlineCounts(long onlineCounts) {
		// Stored and shown as plain digits.
		this.onlineCounts = onlineCounts;		
		mOnlineCounts.setText(String.valueOf(this.onlineCounts));
	}
	
	public Uri getVideoPath() {
		if (mUri != null) {
			return mUri;
		} else {
			return null;
		}
	}
	
	/**
	 * 设置视频播放地址. 
	 * 
	 * @param res_uri     视频地址
	 * @param videoTitle  视频标题
	 * @param mfCoverImgUrl  封面图路径
	 */
	public void setVideoPath(String res_uri, String videoTitle, String mfCoverImgUrl) {
		// Only stores the address and fills title and cover; playback starts with startPlay.
		mUri = Uri.parse(res_uri);
		LogUtil.i(TAG, "URI="+mUri.toString());
		mCoverImgUrl = mfCoverImgUrl;
		if (mTitleTextView != null) {
			mTitleTextView.setText(videoTitle);
		}
    	if(vLayerVideoDesc!=null){
    		vLayerVideoDesc.loadImage(mfCoverImgUrl);
    	}
		if (vAskWindowDivder != null) {
			vAskWindowDivder.setVisibility(View.VISIBLE);
		}
		if (vAskWindowNextIcon != null) {
			vAskWindowNextIcon.setVisibility(View.VISIBLE);
		}
	}
	
	public void startPlay() {
		// A network address without a network only shows a toast and leaves the state unchanged.
		if(isNetFile()&&PhoneUtils.isNetworkAvailable(mContext)==false){
			Toast.makeText(mContext, R.string.no_net, Toast.LENGTH_SHORT).show();
		}else{
			hideLayerLiveTips();
			// The pause icon is shown ahead of preparation, matching the auto-start in onPrepared.
			mPlayOrPauseButton.setImageResource(mResIdPauseButtonSelector);
			openVideo();
		}
	}
	/**
	 * Sizes itself to the video scaled by getOptimalScale; before the size is known,
	 * getDefaultSize with 0 takes the parent's size under AT_MOST or EXACTLY and 0 under
	 * UNSPECIFIED.
	 */
	private class MySurfaceView extends SurfaceView{
		public MySurfaceView(Context context) {
			super(context);	
		}
		@Override
		protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
			int width=getDefaultSize(mVideoWidth, widthMeasureSpec);
			int height=getDefaultSize(mVideoHeight, heightMeasureSpec);
			if(mVideoWidth>0&&mVideoHeight>0){
				width=(int) (mVideoWidth*getOptimalScale(mVideoWidth,mVideoHeight));
				height=(int) (mVideoHeight*getOptimalScale(mVideoWidth,mVideoHeight));
			}
			Log.e(TAG, "onMeasure:width="+width+",height="+height+"\n"+" mVideoWidth="+mVideoWidth+" mVideoHeight="+mVideoHeight);
			setMeasuredDimension(width, height);
		}	
	}
}
