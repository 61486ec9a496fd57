/*
 * Response carrying one User; the second constructor also sets the inherited code itself.
 */
package com.belbefen.jxt.entity;

/**
 * Description:用户信息返回实体类
 */
public class UserResponse extends BaseResponse {
	private User user;

	/**
	 * Leaves both the inherited code and the user unset.
	 */
	public UserResponse() {
	}

	/**
	 * Wraps a user that is already known, as a successful answer.
	 */
	public UserResponse(User user) {
		setCode("0");
		this.user = user;
	}

	public User getUser() {
		return user;
	}

	public void setUser(User user) {
		this.user = user;
	}
}
