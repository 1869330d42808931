/*
 * The splash screen fades in the logo and, meanwhile, asks the server whether the "enable_shield"
 * setting is on for this app channel and version. What happens after the animation is left to
 * WelcomeAnimationListener. The query result only ever changes the app's shielded flag, and only
 * to true.
 */
package com.zenlanor.cyframeandroid;

import android.view.animation.AlphaAnimation;
import android.widget.ImageView;

import com.zenlanor.cyframeandroid.util.GlobalConstant;
import com.zenlanor.cyframeandroid.util.DeviceUtil;
import com.zenlanor.cyframeandroid.util.HtmlTemplateUtil;
import com.zenlanor.cyframeandroid.util.JsonUtil;
import com.zenlanor.strategy.cf.R;

import java.util.HashMap;
import java.util.Map;

/**
 * <p>程序启动界面
 */
public class WelcomeActivity extends BaseActivity {
	
	private ImageView logoView;
	@Override
	protected void settingInfo() {
		
		this.supportFullScreen = true;
		this.titleName= mResources.getString(R.string.welcome_title);
	}
	
	@Override
	protected void initView() {
		setCyouContentView(R.layout.activity_welcome);
		logoView = (ImageView)contentLayout.findViewById(R.id.welcomeIv);
		// The logo stays invisible for 1000 ms, then fades from transparent to opaque over 2000
		// ms, so the animation ends about 3 s after it starts.
		AlphaAnimation alphaAnimation = new AlphaAnimation(0.0f, 1.0f);
		alphaAnimation.setStartOffset(1000);
		alphaAnimation.setDuration(2000);
		alphaAnimation.setAnimationListener(new WelcomeAnimationListener(this));
		logoView.startAnimation(alphaAnimation);
	}

	@Override
	protected void initData() {
		urlParams = new HashMap<String, Object>();
		urlParams.put("appId", GlobalConstant.APPIDVALUE);
		urlParams.put("deviceType", GlobalConstant.DEVICETYPEVALUE);
		urlParams.put("name", "enable_shield");
		urlParams.put("trench", DeviceUtil.getChannel(this));
		urlParams.put("version", DeviceUtil.getVersion(this));
		// The progress bar is hidden so the check runs unseen behind the splash image.
		setProgressBarVisible(false);
		sendPostRequest(urlParams, getString(R.string.server_config_channel_query));
	}
	
	@Override
	protected void onNetSuccess(String content) {
		try{
			if(HtmlTemplateUtil.isEmpty(content) == false){
				Map<String, Object> contentMap = JsonUtil.parseJson(content);
				// JSON numbers come back as Double, so status is compared with 0.0; only status 0
				// with data.enable false marks the app as shielded.
				if(0.0 == (Double)contentMap.get("status")){
					Boolean enabled = (Boolean) ((Map<String, Object>)contentMap.get("data")).get("enable");
					// A missing key or a value of the wrong type throws here; the catch below
					// swallows it and the shielded flag is left unchanged.
					if(!enabled){
						((CYouApp)getApplication()).setShielded(true);
					}
				}
			}
		}catch(Exception e){
			
		}
		
	}
}
