/*
 * Shows one equipment record read from the local database by the id passed in the intent. The view
 * holds its icon, name, unit and total price, description, a grid of equipment it can be combined
 * into, and a formula view. initView looks the views up and initData fills them. Tapping a grid
 * cell starts another instance of this activity for that item, so detail screens stack on each
 * other.
 */
package com.zenlanor.cyframeandroid;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.LinearLayout;
import android.widget.LinearLayout.LayoutParams;
import android.widget.TextView;

import com.zenlanor.cyframeandroid.bean.EquipBean;
import com.zenlanor.cyframeandroid.bean.FormulaEntity;
import com.zenlanor.cyframeandroid.service.COCService;
import com.zenlanor.cyframeandroid.util.DensityUtils;
import com.zenlanor.cyframeandroid.widget.CYouAlignTextView;
import com.zenlanor.cyframeandroid.widget.CYouFormulaLayout;
import com.zenlanor.cyframeandroid.widget.CYouTitlePlus;
import com.zenlanor.cyframeandroid.widget.CYouTitlePlus.MyTitlePlusListener;
import com.zenlanor.strategy.cf.R;
import com.telnovel.game.media.ImageLoadView;

import java.util.List;

public class EquipDetailActivity extends BaseActivity implements OnClickListener {
	private ImageLoadView equipImage;
	private TextView equipName;
	private TextView equipPrice;
	private TextView equipPriceTotal; 
	private CYouAlignTextView description;
	private LinearLayout equipHechengLayout;
	private LinearLayout equipEquationLayout;
	private LinearLayout equipHecheng;
	private CYouFormulaLayout equation;

	private COCService service;
	private List<EquipBean> canBe;
	/**
	 * Cells per row in the combine grid, and also the divisor used to pad the last row.
	 */
	private final int ROW_COUNT = 5;
	private String id;
	
	private FormulaEntity entity;
	
	@Override
	protected void settingInfo() {
		titleName = getString(R.string.equip_detail_title);
		// Read here but used in initData, so settingInfo must run before initData.
		id = getIntent().getStringExtra("id");
		CYouTitlePlus title = new CYouTitlePlus(this);
		title.titleTv.setText(titleName);
		title.titleLeftIv.setVisibility(View.INVISIBLE);
		title.setMyTitlePlusPListener(new MyTitlePlusListener() {
			@Override
			public void setRightClick(View v) {
			}

			@Override
			public void setMidClick(View v) {
			}

			@Override
			public void setLeftClick(View v) {
				mContext.finish();
			}

			@Override
			public void setMidRightClick(View v) {

			}
		});
		setCustomTitleView(title);
	}

	@Override
	protected void initView() {
		setCyouContentView(R.layout.activity_equip_detail);
		equipImage = (ImageLoadView) contentLayout.findViewById(R.id.equip_image);
		equipName = (TextView) contentLayout.findViewById(R.id.equip_name);
		equipPrice = (TextView) contentLayout.findViewById(R.id.equip_price_danjia);
		equipPriceTotal = (TextView) contentLayout.findViewById(R.id.equip_price_total);
		description = (CYouAlignTextView) contentLayout.findViewById(R.id.equip_description);
		equipHecheng = (LinearLayout) contentLayout.findViewById(R.id.equip_hecheng);
		equipHechengLayout = (LinearLayout) contentLayout.findViewById(R.id.equip_hecheng_layout);
		equipEquationLayout = (LinearLayout) contentLayout.findViewById(R.id.equip_gongshi_layout);
		equation = (CYouFormulaLayout) contentLayout.findViewById(R.id.formyla_layout);
	}

	@Override
	protected void initData() {
		service = new COCService(mApp.getDb());
		// The result is used without a null check, so the id must match a stored record.
		EquipBean equip = service.getEquipById(id);
		equipImage.setDefBitmapResID(R.drawable.loading_default);
		equipImage.loadImage(equip.getIcon());
		equipName.setText(equip.getName());
		equipPrice.setText("单价：" + equip.getSell());
		equipPriceTotal.setText("总价：" + equip.getPrice());
		description.setText(equip.getDescription());
		
		canBe = equip.getCanHeCheng();
		// A null list and an empty list both hide the section, so initHeChengLayout is only
		// reached with at least one item.
		if(canBe ==null || canBe.size()==0){
			// 没有可合成的装备 直接隐藏合成
			equipHechengLayout.setVisibility(View.GONE);
		}else{
			equipHechengLayout.setVisibility(View.VISIBLE);
			initHeChengLayout();
		}
		
		entity = equip.getEquation();
		
		if (entity == null || entity.getList().size() == 0) {
			// 不存在公式
			equipEquationLayout.setVisibility(View.GONE);
		} else {
			equipEquationLayout.setVisibility(View.VISIBLE);
			// setDataSource is deferred to the layout's finish-inflate callback rather than called
			// here.
			equation.setOnFinishInflate(new CYouFormulaLayout.onFinishInflate() {
				
				@Override
				public void finishInflate() {
					equation.setDataSource(entity);
				}
			});
		}
		
	}

	/**
	 *  初始化 可以合成的装备界面，每行ROW_COUNT个，不足的补空位
	 */
	private void initHeChengLayout() {
		
		int size = canBe.size();
		int loop = 0;
		// Rounds the cell count up to a multiple of ROW_COUNT. With 7 items, 7 % 5 = 2, so loop =
		// 7 + 3 = 10: two rows, with the last three cells as placeholders. With 5 items, loop is
		// exactly 5.
		if (size % ROW_COUNT == 0) {
			loop = size;
		} else {
			loop = size + (ROW_COUNT - size % ROW_COUNT);
		}
		LinearLayout line = null;
		LayoutInflater inflater = LayoutInflater.from(this);
		// A zero width with weight 1 splits every row into equal fifths. One params object is
		// shared by every cell.
		LayoutParams params = new LayoutParams(0, LayoutParams.WRAP_CONTENT);
		params.weight = 1;
		for (int i = 0; i < loop; i++) {
			if (i % ROW_COUNT == 0)
				line = new LinearLayout(this);
			if (line != null) {
				View view = inflater.inflate(R.layout.equip_item,
						null);
				TextView name = (TextView) view.findViewById(R.id.equip_item_text);
				ImageLoadView image = (ImageLoadView) view
						.findViewById(R.id.equip_item_image);

				if (i < size) {
					EquipBean equip = canBe.get(i);
					name.setText(equip.getName());
					image.setDefBitmapResID(R.color.transparent);
					image.loadImage(equip.getIcon());
					
					view.setTag(equip.getId());
					view.setOnClickListener(this);
				} else {
					// Padding cells are INVISIBLE rather than GONE, so they still take their share
					// of width and the real cells in a short last row keep the same size. They get
					// no tag or listener.
					view.setVisibility(View.INVISIBLE);
				}
				line.addView(view, params);

				// A row is attached only once it is full. Because loop is a multiple of ROW_COUNT,
				// the last row always fills and gets attached.
				if (line.getChildCount() == ROW_COUNT) {
					LayoutParams lineParams = new LayoutParams(
							LayoutParams.MATCH_PARENT,
							LayoutParams.WRAP_CONTENT);
					lineParams.topMargin = DensityUtils.dip2px(this, 10);
					equipHecheng.addView(line, lineParams);
				}
			}
		}
	}

	@Override
	public void onClick(View v) {
		// 点击可以合成的武器时，进入新的界面
		Intent intent = new Intent(this, EquipDetailActivity.class);
		// Only real cells have this listener, and each carries its equipment id as its tag.
		intent.putExtra("id",v.getTag().toString() );
		startActivity(intent);
	}

}
