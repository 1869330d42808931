package com.zenlanor.cyframeandroid;

import android.view.animation.AlphaAnimation;
import android.widget.ImageView;

import com.zenlanor.cyframeandroid.util.AppConstants;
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
	protected void initTitle() {
		
		this.fullScreen = true;
		this.titleText= res.getString(R.string.welcome_title);
	}
	
	@Override
	protected void initView() {
		setContentLayout(R.layout.activity_welcome);
		logoView = (ImageView)rootView.findViewById(R.id.welcomeIv);
		// The fade-in starts after 1000 ms and runs for 2000 ms, so the listener fires about 3 s
		// after start.
		AlphaAnimation alphaAnimation = new AlphaAnimation(0.0f, 1.0f);
		alphaAnimation.setStartOffset(1000);
		alphaAnimation.setDuration(2000);
		alphaAnimation.setAnimationListener(new WelcomeAnimationListener(this));
		logoView.startAnimation(alphaAnimation);
	}

	@Override
	protected void initData() {
		requestParams = new HashMap<String, Object>();
		requestParams.put("appId", AppConstants.APP_ID);
		requestParams.put("deviceType", AppConstants.DEVICE_TYPE);
		requestParams.put("name", "enable_shield");
		requestParams.put("trench", DeviceUtil.getChannel(this));
		requestParams.put("version", DeviceUtil.getVersion(this));
		// The config request runs without a progress indicator so the splash stays uncovered.
		setShowProgress(false);
		request(requestParams, getString(R.string.server_config_channel_query));
	}
	
	@Override
	protected void onContentLoaded(String content) {
		// Any parse or cast failure is swallowed, and the shielded flag keeps its current value.
		try{
			if(HtmlTemplateUtil.isEmpty(content) == false){
				Map<String, Object> contentMap = JsonUtil.parseToMap(content);
				// JSON numbers arrive as Double, hence the compare with 0.0. A non-numeric status
				// throws and is caught below.
				if(0.0 == (Double)contentMap.get("status")){
					Boolean datas = (Boolean) ((Map<String, Object>)contentMap.get("data")).get("enable");
					// Only an explicit enable=false marks the app shielded. true leaves the flag
					// untouched, and a missing value throws on unboxing and is caught.
					if(!datas){
						((CYouApp)getApplication()).setShielded(true);
					}
				}
			}
		}catch(Exception e){
			
		}
		
	}
}
