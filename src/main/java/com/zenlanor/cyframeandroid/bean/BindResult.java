/*
 * Serializable record of a bound player. Name and server are fixed at construction, while level,
 * icon and score are filled in later through setters. saveTime stays 0 until setSaveTime is
 * called.
 */
package com.zenlanor.cyframeandroid.bean;

import java.io.Serializable;

/**
 * 绑定的玩家：玩家名、服务器、等级、头像、战斗力和保存时间
 */
public class BindResult implements Serializable {
	/**
	 * A fixed version id keeps serialized copies readable across builds as long as the fields stay
	 * compatible.
	 */
	private static final long serialVersionUID = 1L;

	private String userName;
	private String serverName;
	private String level;
	private String icon;
	private String score;
	private long saveTime;

	public BindResult(String userName, String serverName) {
		this.userName = userName;
		this.serverName = serverName;
	}

	public String getUserName() {
		return userName;
	}

	public String getServerName() {
		return serverName;
	}

	public void setLevel(String level) {
		this.level = level;
	}

	public void setIcon(String icon) {
		this.icon = icon;
	}

	public void setScore(String score) {
		this.score = score;
	}

	public long getSaveTime() {
		return saveTime;
	}

	public void setSaveTime(long saveTime) {
		this.saveTime = saveTime;
	}
}
