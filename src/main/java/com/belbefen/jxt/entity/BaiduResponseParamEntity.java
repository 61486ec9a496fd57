/*
 * Holds three identifiers, appid, channel_id and user_id, each as a String with its underscore
 * name kept in the accessors. There is no logic beyond get and set.
 */
package com.belbefen.jxt.entity;

import java.io.Serializable;

public class BaiduResponseParamEntity implements Serializable {
	private static final long serialVersionUID = -5149448378493849646L;
	private String appid;
	/**
	 * channel_id is the push channel's identifier, kept as the text it comes in.
	 */
	private String channel_id;
	/**
	 * Kept as a String, like channel_id, so it is never parsed as a number here.
	 */
	private String user_id;

	public String getAppid() {
		return appid;
	}

	public String getChannel_id() {
		return channel_id;
	}

	public String getUser_id() {
		return user_id;
	}

	public void setAppid(String appid) {
		this.appid = appid;
	}

	public void setChannel_id(String channel_id) {
		this.channel_id = channel_id;
	}

	public void setUser_id(String user_id) {
		this.user_id = user_id;
	}

}
