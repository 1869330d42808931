/*
 * Keeps favorite hero ids as a string set in the private "favorites" preferences file. Each call
 * reads the current set, so separate instances always see the same data.
 */
package com.zenlanor.cyframeandroid.store;

import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import android.content.Context;
import android.content.SharedPreferences;

import com.zenlanor.cyframeandroid.CYouApp;

/**
 * 收藏的英雄：按英雄id保存在"favorites"配置中
 */
public class FavoritesStore {
	private static final String SP_NAME = "favorites";
	private static final String KEY_HEROES = "heroes";

	private SharedPreferences sp = CYouApp.getInstance().getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);

	public boolean isFavorite(Map<String, Object> hero) {
		// Ids are stored and compared through String.valueOf, so a Double id of 12.0 is kept as
		// "12.0"; the same hero must always carry the same id type to match.
		return sp.getStringSet(KEY_HEROES, new HashSet<String>()).contains(String.valueOf(hero.get("id")));
	}

	public void addFavorite(Map<String, Object> hero) {
		// The set returned by getStringSet must not be modified in place, so a copy is edited and
		// then written back.
		Set<String> ids = new HashSet<String>(sp.getStringSet(KEY_HEROES, new HashSet<String>()));
		ids.add(String.valueOf(hero.get("id")));
		// commit writes synchronously, so the change is saved before the method returns.
		sp.edit().putStringSet(KEY_HEROES, ids).commit();
	}

	public void removeFavorite(Map<String, Object> hero) {
		Set<String> ids = new HashSet<String>(sp.getStringSet(KEY_HEROES, new HashSet<String>()));
		ids.remove(String.valueOf(hero.get("id")));
		sp.edit().putStringSet(KEY_HEROES, ids).commit();
	}
}
