/*
 * Full-screen pager of images, given by URL in the "imggroup" extra, with a title, an intro and a
 * "current/total" counter, plus back and download buttons. initView sets the layout and then
 * builds the pager, and the activity finishes at once when the list is missing or empty. A click
 * on download saves the image at currentIndex. Resume and pause swap the placeholders and
 * displayer on the app-wide image loader, and pause restores the defaults that ViewPagerItemView
 * overrides.
 */
package com.zenlanor.lib.widget.picandroid;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import com.zenlanor.cyframeandroid.BaseActivity;
import com.zenlanor.cyframeandroid.CYouApp;
import com.zenlanor.strategy.cf.R;

import java.util.ArrayList;

public class HyunPicturePagersActivity extends BaseActivity implements View.OnClickListener {

	private MyViewPager viewPager;
	private HyunPicturesAdapter adapter;
	private ArrayList<String> imageList;
	
	private ImageButton backButton;
	private ImageButton downloadButton;
	
	int imageCount = 0;
	
	private TextView titleView;// 攻略名称
	private TextView detailsView;// 详细信息
	TextView countView;// 第几页/总页数
	int currentIndex;
	private String title = "";
	private String intro = "";


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The title bar is hidden because this screen shows its own title, details and counter
		// views.
		titleLayout.setVisibility(View.GONE);
	}
	
	private void initPagerViews() {
		imageList = (ArrayList<String>) getIntent()
				.getSerializableExtra("imggroup");
		title = getIntent().getStringExtra("title");
		intro = getIntent().getStringExtra("intro");
		currentIndex = getIntent().getIntExtra("index", 0);
		
		if (imageList != null && imageList.size() > 0) {
			viewPager = (MyViewPager) contentLayout.findViewById(R.id.vp_hyun_pritcure);
			
			backButton = (ImageButton) contentLayout.findViewById(R.id.imgbtn_back);
			downloadButton = (ImageButton)contentLayout.findViewById(R.id.imgbtn_download);
			
			countView = (TextView) contentLayout.findViewById(R.id.tv_hyun_pircture_viewpager_count);
			detailsView = (TextView) contentLayout.findViewById(R.id.tv_hyun_pircture_viewpager_details);
			titleView = (TextView) contentLayout.findViewById(R.id.tv_hyun_pircture_viewpager_title);
			
			titleView.setText(title);
			detailsView.setText(intro);
			
			backButton.setOnClickListener(this);
			downloadButton.setOnClickListener(this);
			imageCount = imageList.size();
			adapter = new HyunPicturesAdapter(this, imageList);
			// The counter always starts at "1/N"; for example, six images give "1/6".
			StringBuffer buffer = new StringBuffer("1");
			buffer.append("/").append(imageCount);
			countView.setText(buffer.toString());
			viewPager.setAdapter(adapter);
			// The listener is set before the jump to currentIndex, so a non-zero start index
			// reaches it as a page selection.
			viewPager.setOnPageChangeListener(new HyunPageListener(this));
			viewPager.setCurrentItem(currentIndex);
		} else {
			finish();
		}
	}

	@Override
	protected void settingInfo() {

	}

	@Override
	protected void initView() {
		// The layout must be set first, because initPagerViews finds its views through
		// contentLayout.
		setCyouContentView(R.layout.activity_hyun_viewpager);
		initPagerViews();
	}

	@Override
	protected void initData() {

	}

	@Override
	protected void onResume() {
		// No loading placeholder is shown while this screen is in front.
		CYouApp.getInstance().imageLoader.configLoadingImage((Bitmap) null);
		super.onResume();
	}

	@Override
	protected void onPause() {
		CYouApp.getInstance().imageLoader.configLoadfailImage(R.drawable.def_channel);
		CYouApp.getInstance().imageLoader.configLoadingImage(R.drawable.def_channel);
		CYouApp.getInstance().imageLoader.configDisplayer(new net.tsz.afinal.bitmap.display.SimpleDisplayer());
		super.onPause();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.imgbtn_back:
			finish();
			break;
		case R.id.imgbtn_download:
			// Saves the URL at currentIndex, which starts at the intent's index.
			new ImageSaver().save(this, imageList.get(currentIndex));
			break;
		default:
			break;
		}
	}

}
