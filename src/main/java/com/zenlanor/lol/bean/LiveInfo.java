/*
 * Live room data with getters only; no setter or constructor fills it, so values arrive through
 * deserialisation, such as the Gson parsing in ServerListFragment when LiveListFragment asks for
 * List<LiveInfo>. It is Serializable so LiveListFragment can put a whole room into an Intent
 * extra, which also needs VideoSource to be Serializable.
 */
package com.zenlanor.lol.bean;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 直播间：主播、标题、图片、人数与各清晰度的直播流
 */
public class LiveInfo implements Serializable {
	private static final long serialVersionUID = 1L;

	private String roomId;
	private String title;
	private String name;
	private String photoUrl;
	private String coverUrl;
	private int pvNum;
	private int onlineCount;
	/** 默认播放的流 */
	private VideoSource liveStream;
	/** 全部清晰度的流 */
	private ArrayList<VideoSource> liveStreams;

	public String getRoomId() {
		return roomId;
	}

	public String getTitle() {
		return title;
	}

	public String getName() {
		return name;
	}

	public String getPhotoUrl() {
		return photoUrl;
	}

	public String getCoverUrl() {
		return coverUrl;
	}

	public int getPvNum() {
		return pvNum;
	}

	public int getOnlineCount() {
		return onlineCount;
	}

	public VideoSource getLiveStream() {
		return liveStream;
	}

	public ArrayList<VideoSource> getLiveStreams() {
		return liveStreams;
	}
}
