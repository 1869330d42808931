/*
 * Abstract RelativeLayout base for views built from a tree of BaseEntity nodes: subclasses supply
 * setDataSource plus builders for the root view and for child views, and mContext keeps the
 * construction context for creating those views.
 */
package com.zenlanor.cyframeandroid.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

import com.zenlanor.cyframeandroid.bean.BaseEntity;

/**
 * RelativeLayout 子布局（树结构布局）基类  
 *
 */
public abstract class CYouFormulaBaseLayout<T extends BaseEntity>
		extends RelativeLayout {

	protected Context mContext;

	public CYouFormulaBaseLayout(Context context) {
		super(context);
		mContext = context;
	}
	
	public CYouFormulaBaseLayout(Context context, AttributeSet set) {
		super(context, set);
		mContext = context;
	}

	/**
	 * 创建父节点布局
	 * @param entity
	 * @return
	 */
	protected abstract  View createFatherNode(T entity);

	/**
	 * 创建子节点布局
	 * @param entity 原始数据实体对象
	 * @param fatherNodeChildCount 父节点下子节点个数
	 * @param wd  父节点布局宽度
	 */
	protected abstract void createChildNode(T entity, int fatherNodeChildCount,
			int wd);

	/**
	 * Entry point that receives the whole tree; subclasses build every node view from it.
	 */
	protected abstract void setDataSource(T result);
	 

}
