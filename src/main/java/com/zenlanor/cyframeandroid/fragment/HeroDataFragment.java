/*
 * Base for hero-detail tabs: setHeroData must be called before any view is built, because
 * subclasses read heroData and its nested "hero_map" map directly without null checks.
 */
package com.zenlanor.cyframeandroid.fragment;

import java.util.Map;

import com.zenlanor.lol.fragment.LiveTabFragment;

/**
 * 英雄详情的页签：持有HeroDataSource.getHero的数据
 */
public class HeroDataFragment extends LiveTabFragment {
	protected Map<String, Object> heroData;

	public void setHeroData(Map<String, Object> heroData) {
		this.heroData = heroData;
	}

	@SuppressWarnings("unchecked")
	protected Map<String, Object> heroMap() {
		return (Map<String, Object>) heroData.get("hero_map");
	}
}
