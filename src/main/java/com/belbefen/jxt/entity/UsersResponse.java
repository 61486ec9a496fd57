/*
 * Response exposing a list of User objects through a getter only.
 */
package com.belbefen.jxt.entity;

import java.util.List;

/**
 * Description:用户列表返回实体类
 */
public class UsersResponse extends BaseResponse {
	private List<User> userList;

	public List<User> getUserList() {
		return userList;
	}
}
