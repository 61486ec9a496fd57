/*
 * Request parameters for loading one chat conversation: the friend's uid and a lastId paging
 * marker.
 */
package com.belbefen.jxt.entity;

import android.support.v4.app.FragmentActivity;

/**
 * Description:聊天详情请求参数实体类
 * 
 * 
 */
public class ChatDetailRequest extends BaseRequest {

	private String uid;// 好友ID
	private String lastId;// 上次查排序值

	public ChatDetailRequest(FragmentActivity context) {
		super(context);
	}

	/**
	 * Overrides BaseRequest's lastId accessors so the value is kept in this class's own field.
	 */
	@Override
	public String getLastId() {
		return lastId;
	}

	public String getUid() {
		return uid;
	}

	@Override
	public void setLastId(String lastId) {
		this.lastId = lastId;
	}

	public void setUid(String uid) {
		this.uid = uid;
	}
}
