/*
 * Common abstract supertype for the app's data beans; it holds no state.
 */
package com.zenlanor.cyframeandroid.bean;

public abstract class BaseEntity {

	public BaseEntity() {

	}
	
}
