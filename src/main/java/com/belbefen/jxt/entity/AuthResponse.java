/*
 * Response that adds the signed-in User, with a getter and a setter.
 */
package com.belbefen.jxt.entity;

/**
 * Description:登录返回实体类
 */
public class AuthResponse extends BaseResponse {
	private User user;

	public User getUser() {
		return user;
	}

	public void setUser(User user) {
		this.user = user;
	}
}
