/*
 * One stream of a live room; it is Serializable because it travels inside LiveInfo's Intent extra.
 */
package com.zenlanor.lol.bean;

import java.io.Serializable;

/**
 * 一路视频流：清晰度（1流畅 2标清 3高清 4超清）与地址
 */
public class VideoSource implements Serializable {
	private static final long serialVersionUID = 1L;

	private int rate;
	private String url;

	public int getRate() {
		return rate;
	}

	/** 同getRate，清晰度列表按它排行 */
	public int getRateType() {
		return rate;
	}

	public String getUrl() {
		return url;
	}
}
