/*
 * Shows the details of one weapon entry taken from the launching intent. settingInfo reads the
 * first element of the serialized list into data and sets up the title. initView binds the
 * layout's views into fields. initData fills those views from data. Both data and the view fields
 * must be set before initData runs. Each value goes through ObjectToString, so a missing key shows
 * "无" and an empty one "暂无".
 */
package com.zenlanor.cyframeandroid;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.zenlanor.cyframeandroid.util.GlobalConstant;
import com.zenlanor.cyframeandroid.widget.CYouTitlePlus;
import com.zenlanor.strategy.cf.R;
import com.telnovel.game.media.ImageLoadView;

import java.util.ArrayList;
import java.util.Map;

public class GunQueryDetailsActivity extends BaseActivity {
	
	/**
	 * Filled from the "icon" entry; the four ImageLoadViews further down show the "danfa",
	 * "lianfa", "zhansao" and "dunsao" images.
	 */
	private ImageLoadView iconIv;
	/**
	 * Progress bars driven by numbers parsed from data or by the word tiers mapped in
	 * String2Number.
	 */
	private ProgressBar weiliPb,shesuPb,jingzhunPb,bianxiePb,wendingPb;
	private TextView shesuTv,shechengTv,chuantouTv,cqydTv,zdsdTv,dfshTv,
	wendingTv,jingzhunTv,ydsdTv,fsgjTv,problemtitleTv,problemTv,noticeTv,
	zdslTv,fjdjTv,userTv;
	private ImageLoadView oneimgIv,twoimgIv,threeimgIv,fourimgIv;
	/**
	 * Entry shown on this screen, taken from the first element of the list passed in the intent.
	 */
	public  Map<String, Object> data;
	
	
	@Override
	protected void settingInfo() {
		
		// The "title" extra is only a fallback: a non-null "name" in data replaces it below.
		if(getIntent().getStringExtra("title")!=null){
			titleName=getIntent().getStringExtra("title");			
		}
		data=(Map<String, Object>) ((ArrayList<Object>) getIntent().getSerializableExtra(GlobalConstant.LIST)).get(0);
		if(data.get("name")!=null){
			titleName=data.get("name").toString();
		}
		CYouTitlePlus title=new CYouTitlePlus(this);
		title.titleTv.setText(titleName);
		title.titleLeftIv.setVisibility(View.INVISIBLE);
		title.setMyTitlePlusPListener(new CYouTitlePlus.MyTitlePlusListener() {
			
			@Override
			public void setRightClick(View v) {
				
			}
			
			@Override
			public void setMidRightClick(View v) {
				
			}
			
			@Override
			public void setMidClick(View v) {
				
			}
			
			@Override
			public void setLeftClick(View v) {
				// The back button in the title bar closes the screen.
				mContext.finish();
			}
		});
		setCustomTitleView(title);
				
	}



	@Override
	protected void initView() {

		setCyouContentView(R.layout.gun_query_detail);
		iconIv=(ImageLoadView)contentLayout.findViewById(R.id.iconIv);
		weiliPb=(ProgressBar)contentLayout.findViewById(R.id.weiliPb);
		shesuPb=(ProgressBar)contentLayout.findViewById(R.id.shesuPb);
		jingzhunPb=(ProgressBar)contentLayout.findViewById(R.id.jingzhunPb);
		bianxiePb=(ProgressBar)contentLayout.findViewById(R.id.bianxiePb);
		wendingPb=(ProgressBar)contentLayout.findViewById(R.id.wendingPb);
		shesuTv=(TextView)contentLayout.findViewById(R.id.shesuTv);
		shechengTv=(TextView)contentLayout.findViewById(R.id.shechengTv);
		chuantouTv=(TextView)contentLayout.findViewById(R.id.chuantouTv);
		cqydTv=(TextView)contentLayout.findViewById(R.id.cqydTv);
		zdsdTv=(TextView)contentLayout.findViewById(R.id.zdsdTv);
		dfshTv=(TextView)contentLayout.findViewById(R.id.dfshTv);
		wendingTv=(TextView)contentLayout.findViewById(R.id.wendingTv);
		jingzhunTv=(TextView)contentLayout.findViewById(R.id.jingzhunTv);
		ydsdTv=(TextView)contentLayout.findViewById(R.id.ydsdTv);
		fsgjTv=(TextView)contentLayout.findViewById(R.id.fsgjTv);
		problemtitleTv=(TextView)contentLayout.findViewById(R.id.problemtitleTv);
		problemTv=(TextView)contentLayout.findViewById(R.id.problemTv);
		noticeTv=(TextView)contentLayout.findViewById(R.id.noticeTv);
		zdslTv=(TextView)contentLayout.findViewById(R.id.zdslTv);
		fjdjTv=(TextView)contentLayout.findViewById(R.id.fjdjTv);
		userTv=(TextView)contentLayout.findViewById(R.id.userTv);
		
		oneimgIv=(ImageLoadView)contentLayout.findViewById(R.id.oneimgIv);
		twoimgIv=(ImageLoadView)contentLayout.findViewById(R.id.twoimgIv);
		threeimgIv=(ImageLoadView)contentLayout.findViewById(R.id.threeimgIv);
		fourimgIv=(ImageLoadView)contentLayout.findViewById(R.id.fourimgIv);
	
	}

	/**
	 * Every image slot is given def_channel as its default bitmap before its URL is loaded.
	 */
	@Override
	protected void initData() {

		iconIv.setDefBitmapResID(R.drawable.def_channel);
		iconIv.loadImage(ObjectToString(data.get("icon")));
		oneimgIv.setDefBitmapResID(R.drawable.def_channel);
		oneimgIv.loadImage(ObjectToString(data.get("danfa")));
		twoimgIv.setDefBitmapResID(R.drawable.def_channel);
		twoimgIv.loadImage(ObjectToString(data.get("lianfa")));
		threeimgIv.setDefBitmapResID(R.drawable.def_channel);
		threeimgIv.loadImage(ObjectToString(data.get("zhansao")));
		fourimgIv.setDefBitmapResID(R.drawable.def_channel);
		fourimgIv.loadImage(ObjectToString(data.get("dunsao")));
		// Blank or null values leave the bar untouched; otherwise the number is truncated, so
		// "85.6" gives 85.
		if(data.get("weili")!=null&&data.get("weili").toString().trim().length()>0){
			weiliPb.setProgress((int) Double.parseDouble(data.get("weili").toString()));
		}
		// Only the text before the first "发" is parsed. For example, "0.5发" gives 0.5, which
		// truncates to 0 and is raised to 1 so a nonzero rate never shows an empty bar.
		if(data.get("shesu")!=null&&data.get("shesu").toString().indexOf("发")!=-1){
			String shesu=data.get("shesu").toString().substring(0,data.get("shesu").toString().indexOf("发"));
			shesuPb.setProgress((int) Double.parseDouble(shesu)<1?1:(int)Double.parseDouble(shesu));
		}
		// jingzhun and bianxie use the four-tier scale, while wending uses the five-tier scale
		// that also accepts "低".
		jingzhunPb.setProgress(String2Number(data.get("jingzhun"),1));
		bianxiePb.setProgress(String2Number(data.get("bianxie"),1));
		wendingPb.setProgress(String2Number(data.get("wending"),2));
		shesuTv.setText(ObjectToString(data.get("shesu")));
		shechengTv.setText(ObjectToString(data.get("shecheng")));
		chuantouTv.setText(ObjectToString(data.get("chuantou")));
		cqydTv.setText(ObjectToString(data.get("cqyd")));
		zdsdTv.setText(ObjectToString(data.get("zdsd")));
		dfshTv.setText(ObjectToString(data.get("dfsh")));
		wendingTv.setText(ObjectToString(data.get("wending")));
		jingzhunTv.setText(ObjectToString(data.get("jingzhun")));
		ydsdTv.setText(ObjectToString(data.get("ydsd")));
		fsgjTv.setText(ObjectToString(data.get("fsgj")));
		// Each '#' in the usage text becomes a line break.
		userTv.setText(ObjectToString(data.get("tjsyff")).replaceAll("#", "\n"));
		problemtitleTv.setText(titleName+"使用时需要注意的问题");
		problemTv.setText("优点:"+ObjectToString(data.get("youdian"))+"\n"+
						"缺点:"+ObjectToString(data.get("quedian"))	
				);
		noticeTv.setText(ObjectToString(data.get("syxz")));
		zdslTv.setText("载弹数量："+ObjectToString(data.get("zdsl")));
		fjdjTv.setText("附加弹夹："+ObjectToString(data.get("fjdj")));
	}
	
	/**
	 * Converts a map value to display text, with separate placeholders for an absent value ("无")
	 * and an empty string ("暂无").
	 */
	public String ObjectToString(Object object){
		
		if(object==null){
			return "无";
		}else if("".equals(object)){
			return "暂无";
		}else{
		  return object.toString();
		}
	}
	/**
	 * Maps a tier word to a progress value. Type 1 gives 100/75/50/25; type 2 gives
	 * 100/80/60/40/20. Null, empty or unmatched values, and any other type, give 0: null becomes
	 * "无", which matches no tier.
	 */
	public int String2Number(Object object,int type){

	  switch (type) {
	case 1:
		 if("极高".equals(ObjectToString(object))){
			 return 100;
		 }else if("高".equals(ObjectToString(object))){
			 return 75;
		 }else if("一般".equals(ObjectToString(object))){
			 return 50;	
		 }else if("较低".equals(ObjectToString(object))){
			 return 25;		 		 
		 }
		break;
	case 2:
		 if("极高".equals(ObjectToString(object))){
			 return 100;
		 }else if("高".equals(ObjectToString(object))){
			 return 80;
		 }else if("一般".equals(ObjectToString(object))){
			 return 60;
		 }else if("较低".equals(ObjectToString(object))){
			 return 40;
		 }else if("低".equals(ObjectToString(object))){
			 return 20;
		 }
		break;
	}
	return 0;
	}
}
