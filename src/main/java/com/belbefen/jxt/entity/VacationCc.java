/*
 * Holder pairing a numeric id with the User it refers to.
 */
package com.belbefen.jxt.entity;

/**
 * Description:请假抄送实体类
 */
public class VacationCc {
	/**
	 * Boxed, so it stays null until set.
	 */
	private Integer id;
	private User user;

	public Integer getId() {
		return id;
	}

	public User getUser() {
		return user;
	}

	public void setId(Integer id) {
		this.id = id;
	}

	public void setUser(User user) {
		this.user = user;
	}
}
