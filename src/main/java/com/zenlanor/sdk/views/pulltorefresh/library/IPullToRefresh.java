package com.zenlanor.sdk.views.pulltorefresh.library;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.animation.Interpolator;

import com.zenlanor.sdk.views.pulltorefresh.library.PullToRefreshBase.Mode;
import com.zenlanor.sdk.views.pulltorefresh.library.PullToRefreshBase.OnPullEventListener;
import com.zenlanor.sdk.views.pulltorefresh.library.PullToRefreshBase.OnRefreshListener;
import com.zenlanor.sdk.views.pulltorefresh.library.PullToRefreshBase.OnRefreshListener2;

/**
 * 下拉刷新的接口
 * @param <T> 泛型
 */
public interface IPullToRefresh<T extends View> {

	/**
	 * 获取当前刷新模式
	 * @return 刷新模式
	 */
	Mode getCurrentMode();

	/**
	 * 触摸事件过滤
	 * @return 是否过滤触摸事件
	 */
	boolean getFilterTouchEvents();

	/**
	 * 获取刷新模式
	 * @return 刷新模式
	 */
	Mode getMode();

	/**
	 * 获得自身用以添加入listView也就是App要显示的触发下拉刷新等操作的View
	 * @return 刷新View
	 */
	T getRefreshableView();

	/**
	 * 刷新时是否显示下拉刷新View
	 * @return 是否显示
	 */
	boolean getShowViewWhileRefreshing();

	/**
	 * 返回是否禁止在Refreshing状态的时候滚动
	 * @return  是否禁止滚动
	 */
	boolean isDisableScrollingWhileRefreshing();

	/**
	 * 判断是否支持下拉
	 * @return 是否启用下拉刷新
	 */
	boolean isPullToRefreshEnabled();

	/**
	 * 判断是当前是否启用了Android OverScroll特性
	 * @return 当前是否启用了Android OverScroll特性
	 */
	boolean isPullToRefreshOverScrollEnabled();

	/**
	 * 标示当前View是否处于刷新状态
	 * @return 是否刷新
	 */
	boolean isRefreshing();

	/**
	 * 刷新动作结束的时候调用，停止刷新动画，恢复到初始状态
	 */
	void onRefreshComplete();

	/**
	 * 在刷新时设置禁止滚动
	 * @param disableScrolling 是否禁止滚动
	 */
	void setDisableScrollingWhileRefreshing(boolean disableScrolling);

	/**
	 * 是否过滤触摸事件
	 * @param filterEvents 是否过滤
	 */
	void setFilterTouchEvents(boolean filterEvents);

	/**
	 * 设置最后更新时间的Label标签
	 * @param label 标签
	 */
	void setLastUpdatedLabel(CharSequence label);

	/**
	 * 设置正在加载中图标
	 * @param drawable 正在加载中图标
	 */
	void setLoadingDrawable(Drawable drawable);
	
	/**
	 * 设置使用哪个模式的Drawable图标
	 * @param drawable 正在加载中图标
	 * @param mode     刷新模式
	 */
	void setLoadingDrawable(Drawable drawable, Mode mode);

	/**
	 * 设置刷新模式
	 * @param mode 刷新模式
	 */
	void setMode(Mode mode);

	/**
	 * 设置开始拉动监听
	 * @param listener 开始拉动监听器
	 */
	void setOnPullEventListener(OnPullEventListener<T> listener);

	/**
	 * 设置刷新操作监听，双向模式
	 * @param refreshListener 刷新操作监听器
	 */
	void setOnRefreshListener(OnRefreshListener2<T> refreshListener);

	/**
	 * 设置刷新操作监听，单项模式
	 * @param refreshListener 刷新操作监听器
	 */
	void setOnRefreshListener(OnRefreshListener<T> refreshListener);

	/**
	 * 设置下拉时显示的Label标签
	 * @param pullLabel Label标签
	 */
	void setPullLabel(CharSequence pullLabel);

	/**
	 * 设置使用哪个模式的Label标签
	 * @param pullLabel Label标签
	 * @param mode      刷新模式
	 */
	void setPullLabel(CharSequence pullLabel, Mode mode);

	/**
	 * 设置是否启用Android OverScroll
	 * @param enabled 是否启用
	 */
	void setPullToRefreshOverScrollEnabled(boolean enabled);

	/**
	 * 设置当前View处于正在刷新状态
	 */
	void setRefreshing();

	/**
	 * 设置当前View处于正在刷新状态
	 * @param doScroll 是否滚动
	 */
	void setRefreshing(boolean doScroll);

	/**
	 * 设置当前View处于刷新状态时显示的Label标签
	 * @param refreshingLabel 当前View处于刷新状态时显示的Label标签
	 */
	void setRefreshingLabel(CharSequence refreshingLabel);

	/**
	 * 设置使用哪个模式的Refreshing状态的Label标签
	 * @param refreshingLabel Refreshing状态的Label标签
	 * @param mode            刷新模式
	 */
	void setRefreshingLabel(CharSequence refreshingLabel, Mode mode);

	/**
	 * 设置松开时显示的Label标签
	 * @param releaseLabel 松开时显示的Label标签
	 */
	void setReleaseLabel(CharSequence releaseLabel);

	/**
	 * 设置使用哪个模式的释放状态的Label标签
	 * @param releaseLabel 松开时显示的Label标签
	 * @param mode         刷新模式
	 */
	void setReleaseLabel(CharSequence releaseLabel, Mode mode);

	/**
	 * 设置Scroll平动动画插值器
	 * @param interpolator 插值器
	 */
	void setScrollAnimationInterpolator(Interpolator interpolator);

	/**
	 * 设置刷新状态时是否显示下拉刷新View
	 * @param showView 是否显示
	 */
	void setShowViewWhileRefreshing(boolean showView);

}
