/*
 * A plain pair of ids, both boxed Integers that stay null until set.
 */
package com.belbefen.jxt.entity;

/**
 * Description:代课抄送实体类
 */
public class PlanSubstituteCc {
	private Integer id;
	private Integer userId;

	public Integer getId() {
		return id;
	}

	public Integer getUserId() {
		return userId;
	}

	public void setId(Integer id) {
		this.id = id;
	}

	public void setUserId(Integer userId) {
		this.userId = userId;
	}
}
