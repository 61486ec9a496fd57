/*
 * Friends list response with its own code and msg fields rather than extending BaseResponse, plus
 * the friends as User objects.
 */
package com.belbefen.jxt.entity;

import java.util.List;

/**
 * Description:好友列表返回实体类
 * 
 * 
 */
public class FriendsResponse {
	private String code;
	private List<User> friendlist;
	private String msg;

	public String getCode() {
		return code;
	}

	public List<User> getFriendlist() {
		return friendlist;
	}

	public String getMsg() {
		return msg;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public void setFriendlist(List<User> friendlist) {
		this.friendlist = friendlist;
	}

	public void setMsg(String msg) {
		this.msg = msg;
	}
}
