/*
 * Draws a tree of FormulaEntity nodes as connected icons. setDataSource first walks the tree to
 * give each node an id and its father, left and right links, then adds the root as a full-width
 * FormulaItem and recursively adds every child below its father, siblings in a row, each taking an
 * equal integer share of its parent's width. Each FormulaItem stacks a split horizontal bar, a
 * vertical line, an icon and a lower line. The usable width is read at the first global layout, so
 * setDataSource belongs after the onFinishInflate callback fires.
 */
package com.zenlanor.cyframeandroid.widget;

import android.content.Context;
import android.content.Intent;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zenlanor.cyframeandroid.EquipDetailActivity;
import com.zenlanor.cyframeandroid.bean.FormulaEntity;
import com.zenlanor.cyframeandroid.util.DensityUtils;
import com.zenlanor.strategy.cf.R;
import com.telnovel.game.media.ImageLoadView;

import java.util.ArrayList;

public class CYouFormulaLayout
		extends CYouFormulaBaseLayout<FormulaEntity> {

	/**
	 * Shared id counter for entities and inner views; it starts at buildRandom(5), between 10000
	 * and 99999, and each use post-increments it.
	 */
	private  int defaultId = buildRandom(5);

	private  int defaultDrawable = R.drawable.equation_border;

	// 子节点宽度
	public int nodeWidth = 50;
	// 子节点高度
	public int nodeHeight = 50;

	// 连接线的宽度
	public int lineWidth = 2;
	// 连接线的高度
	public int lineHeight = 40;

	private int lineColor = Color.parseColor("#000000");

	/**
	 * Zero until the first global layout; createChildNode divides it among siblings.
	 */
	private int mLayoutWidth;

	private onFinishInflate finishInflate;

	public CYouFormulaLayout(Context context) {
		super(context);
		getViewTreeObserver()
				.addOnGlobalLayoutListener(new MyOnGlobalLayoutListener());
	}

	public CYouFormulaLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		getViewTreeObserver()
				.addOnGlobalLayoutListener(new MyOnGlobalLayoutListener());
		
		// 自定义属性生成器
		TypedArray tArray = context.obtainStyledAttributes(attrs,
				R.styleable.CYouFormulaLayout, 0, 0);
		final int N = tArray.length();
		int attr;
		for (int i = 0; i < N; ++i) {
			attr = tArray.getIndex(i);
			switch (attr) {
			case R.styleable.CYouFormulaLayout_nodeWidth:
				nodeWidth = tArray.getDimensionPixelSize(attr, 50);
				break;
			case R.styleable.CYouFormulaLayout_nodeHeight:
				nodeHeight = tArray.getDimensionPixelSize(attr, 50);
				break;
			case R.styleable.CYouFormulaLayout_lineWidth:
				lineWidth = tArray.getDimensionPixelSize(attr, 2);
				break;
			case R.styleable.CYouFormulaLayout_lineHeight:
				lineHeight = tArray.getDimensionPixelSize(attr, 40);
				break;
			case R.styleable.CYouFormulaLayout_lineColor:
				lineColor = tArray.getColor(attr, Color.BLACK);
				break;
			}
		}
		tArray.recycle();
	}

	@Override
	public void setDataSource(FormulaEntity result) {
		// Linking must come first, because createChildNode reads the father and left node ids that
		// parseDataSource sets.
		parseDataSource(result);

		addView(createFatherNode(result));

		ArrayList<FormulaEntity> mlist = result.getList();
		for (FormulaEntity child : mlist) {
			// Every child of a node gets the same sibling count, so an empty list adds nothing and
			// the divisor is never zero.
			int fatherNodeChildCount = mlist.size();
			createChildNode(child, fatherNodeChildCount, mLayoutWidth);
		}

	}

	@Override
	protected void createChildNode(FormulaEntity entity,
			int fatherNodeChildCount, int wd) {

		FormulaItem relativeLayout = new FormulaItem(mContext);
		relativeLayout.setId(entity.get_id());
		relativeLayout.setDataSource(entity);
		// Integer share of the parent's width: 1080 across 3 children gives 360 each, and 2
		// grandchildren under one of them get 180.
		LayoutParams params = new LayoutParams(wd / fatherNodeChildCount,
				LayoutParams.WRAP_CONTENT);
		params.addRule(RelativeLayout.BELOW, entity.getFatherNode().get_id());
		// The first sibling aligns with its father's left edge and each later one sits right of
		// the previous, so siblings form a row below the father.
		if (entity.getLetfNode() == null) {
			params.addRule(RelativeLayout.ALIGN_LEFT,
					entity.getFatherNode().get_id());
		} else {
			params.addRule(RelativeLayout.RIGHT_OF,
					entity.getLetfNode().get_id());
		}
		relativeLayout.setLayoutParams(params);
		addView(relativeLayout);

		ArrayList<FormulaEntity> mlist = entity.getList();
		for (FormulaEntity child : mlist) {
			int fatherCount = mlist.size();
			// This node's own width becomes the parent width for its children.
			createChildNode(child, fatherCount, wd / fatherNodeChildCount);
		}

	}

	@Override
	protected View createFatherNode(FormulaEntity entity) {
		// The root takes the constructor that loads its icon at once; setDataSource is never
		// called on it, so it has no click listener, and its upper bar and line are hidden because
		// it has no parent.
		FormulaItem relativeLayout = new FormulaItem(mContext, entity);
		relativeLayout.setId(entity.get_id());
		LayoutParams param = new LayoutParams(LayoutParams.MATCH_PARENT,
				LayoutParams.WRAP_CONTENT);
		param.addRule(RelativeLayout.CENTER_HORIZONTAL);
		relativeLayout.setLayoutParams(param);
		relativeLayout.hideAllTopLayout();

		return relativeLayout;
	}

	private void parseDataSource(FormulaEntity entity) {
		// Ids are given in pre-order: the root takes the counter's value, then its first child and
		// that child's whole subtree, then the next sibling. All entity ids are handed out before
		// any FormulaItem takes ids for its inner views, so within one call they don't clash.
		entity.set_id(defaultId ++);
		ArrayList<FormulaEntity> mList = entity.getList();
		int childSize = mList.size();
		for (int i = 0; i < childSize; i++) {
			mList.get(i).setFatherNode(entity);

			// A single child gets neither link; in a row of three, only the middle one gets both.
			if (i > 0)
				mList.get(i).setLetfNode(mList.get(i - 1));
			if (i < childSize - 1)
				mList.get(i).setRightNode(mList.get(i + 1));

			parseDataSource(mList.get(i));
		}
	}

	public int buildRandom(int length) {
		int num = 1;
		double random = Math.random();
		// Values below 0.1 are shifted up so the result keeps length digits: 0.05 becomes 0.15 and
		// gives 15000 for length 5, while 0.734 gives 73400.
		if (random < 0.1)
			random = random + 0.1;
		for (int i = 0; i < length; i++) {
			num = num * 10;
		}
		return (int) (random * num);
	}

	/**
	 * 等式layout
	 * 
	 */
	private class FormulaItem extends RelativeLayout {
		// 子节点中央 imageview
		private ImageLoadView ivCenter;
		// 连接父节点 横向线
		private LinearLayout topLayout;

		// 横线左右两边
		TextView tvTopLeft;
		TextView tvTopRight;

		// 纵线上下两端
		TextView tvTopCenter;
		TextView tvBottomCenter;

		private Context _context;

		public FormulaItem(Context context) {
			super(context);
			_context = context;
			// Order matters: each view is placed below the id of the one built before it, so the
			// line's and icon's ids must be set before the next view is created.
			createTopLinerLayout();
			createTopCenterView();
			createContentImageView();
			createBottomCenterView();
		}

		public FormulaItem(Context context, FormulaEntity entity) {
			super(context);
			_context = context;
			createTopLinerLayout();
			createTopCenterView();
			createContentImageView(entity);
			createBottomCenterView();
		}

		/**
		 * 创建父节点下的线性布局
		 */
		private void createTopLinerLayout() {
			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
					LayoutParams.MATCH_PARENT, lineWidth);
			topLayout = new LinearLayout(_context);
			topLayout.setLayoutParams(params);
			topLayout.setOrientation(LinearLayout.HORIZONTAL);

			// One params object with weight 1 is shared by both halves, so they split the bar
			// evenly on either side of the centred vertical line.
			params.weight = 1;
			tvTopLeft = new TextView(_context);
			tvTopLeft.setBackgroundColor(lineColor);
			tvTopLeft.setLayoutParams(params);
			tvTopRight = new TextView(_context);
			tvTopRight.setBackgroundColor(lineColor);
			tvTopRight.setLayoutParams(params);

			topLayout.addView(tvTopLeft);
			topLayout.addView(tvTopRight);
			addView(topLayout);
		}

		/**
		 * 创建父节点下的中央view
		 */
		private void createTopCenterView() {
			tvTopCenter = new TextView(_context);
			tvTopCenter.setId(defaultId++);
			tvTopCenter.setBackgroundColor(lineColor);
			RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
					lineWidth, lineHeight);
			params.addRule(RelativeLayout.BELOW, topLayout.getId());
			params.addRule(RelativeLayout.CENTER_HORIZONTAL);
			tvTopCenter.setLayoutParams(params);
			addView(tvTopCenter);
		}

		/**
		 * 创建内容图片
		 */
		private void createContentImageView(FormulaEntity entity) {

			ivCenter = new ImageLoadView(mContext);
			ivCenter.setId(defaultId++);

			int padding = DensityUtils.dip2px(mContext, 1);
			ivCenter.setPadding(padding, padding, padding, padding);

			String url = entity.getIcon();

			ivCenter.setDefBitmapResID(defaultDrawable);

			ivCenter.loadImage(url);
			addView(ivCenter);
			// The cast works because addView without params gave the icon RelativeLayout default
			// params, which are then edited in place.
			RelativeLayout.LayoutParams ivParams = (RelativeLayout.LayoutParams) ivCenter
					.getLayoutParams();
			ivParams.height = nodeHeight;
			ivParams.width = nodeWidth;

			ivParams.addRule(RelativeLayout.BELOW, tvTopCenter.getId());
			ivParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
			ivCenter.setLayoutParams(ivParams);
		}

		/**
		 * 创建带默认背景的内容图片
		 */
		private void createContentImageView() {
			ivCenter = new ImageLoadView(mContext);
			ivCenter.setId(defaultId++);
			ivCenter.setBackgroundResource(defaultDrawable);

			int padding = DensityUtils.dip2px(mContext, 1);
			ivCenter.setPadding(padding, padding, padding, padding);
			addView(ivCenter);
			RelativeLayout.LayoutParams ivParams = (RelativeLayout.LayoutParams) ivCenter
					.getLayoutParams();
			ivParams.height = nodeHeight;
			ivParams.width = nodeWidth;
			ivParams.addRule(RelativeLayout.BELOW, tvTopCenter.getId());
			ivParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
			ivCenter.setLayoutParams(ivParams);
		}

		/**
		 * 创建底部中央view
		 */
		private void createBottomCenterView() {
			tvBottomCenter = new TextView(_context);
			tvBottomCenter.setBackgroundColor(lineColor);
			RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
					lineWidth, lineHeight);
			params.addRule(RelativeLayout.BELOW, ivCenter.getId());
			params.addRule(RelativeLayout.CENTER_HORIZONTAL);
			tvBottomCenter.setLayoutParams(params);
			addView(tvBottomCenter);
		}

		private void setDataSource(FormulaEntity entity) {
			ivCenter.setOnClickListener(new FormulaOnClickListener(entity));
			
			String url = entity.getIcon();
			ivCenter.loadImage(url);
			// In a row of three, the first hides its left half and the last its right half, so the
			// visible bar runs from the first centre to the last; a leaf also drops its lower
			// line.
			if (entity.getLetfNode() == null) {
				hideLeftTopLayout();
			}
			if (entity.getRightNode() == null) {
				hideRightTopLayout();
			}
			if (entity.getList().size() == 0) {
				hideBottomLayout();
			}
		}

		/**
		 * 隐藏父节点所有样式
		 */
		private void hideAllTopLayout() {
			topLayout.setVisibility(View.GONE);
			tvTopCenter.setVisibility(View.GONE);
		}

		/**
		 * 隐藏左边样式，右边不变
		 */
		private void hideLeftTopLayout() {
			// INVISIBLE keeps the half's space, so the other half still runs only from the centre
			// outward.
			tvTopLeft.setVisibility(View.INVISIBLE);
		}

		/**
		 * 隐藏右边样式，左边不变
		 */
		private void hideRightTopLayout() {
			tvTopRight.setVisibility(View.INVISIBLE);
		}

		/**
		 * 隐藏底部中央样式
		 */
		private void hideBottomLayout() {
			tvBottomCenter.setVisibility(View.GONE);
		}

	}
	
	/**
	 * 初始化后调用接口
	 */
	public interface onFinishInflate{
		void finishInflate();
	}
	
	public void  setOnFinishInflate(onFinishInflate fi){
		this.finishInflate = fi;
	}

	class MyOnGlobalLayoutListener
			implements ViewTreeObserver.OnGlobalLayoutListener {
		@SuppressWarnings("deprecation")
		@Override
		public void onGlobalLayout() {
			// Removed on the first call so the width is captured once; the callback then runs with
			// mLayoutWidth already set.
			getViewTreeObserver().removeGlobalOnLayoutListener(this);
			mLayoutWidth = getWidth();
			if(finishInflate!= null){
				finishInflate.finishInflate();
			}
		}
	}
	
	public class FormulaOnClickListener implements OnClickListener {

		FormulaEntity entity;
		
		public FormulaOnClickListener(FormulaEntity entity) {
			this.entity = entity;
		}
		
		@Override
		public void onClick(View v) {
			// Sends entity.getId() under "id", a separate getter from the get_id() value that
			// parseDataSource sets for view ids.
			Intent intent = new Intent(mContext, EquipDetailActivity.class);
			intent.putExtra("id", entity.getId());
			mContext.startActivity(intent);
		}
		
	}
}
