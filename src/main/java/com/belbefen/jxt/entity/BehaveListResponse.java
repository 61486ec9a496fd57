/*
 * Response body for class behaviour statistics, carrying a single ClassBehaveInfo through its
 * getter and setter.
 */
package com.belbefen.jxt.entity;

/**
 * 班级行为统计返回实体
 * 
 * 
 */
public class BehaveListResponse extends BaseResponse {
	private ClassBehaveInfo classbeHave;

	public ClassBehaveInfo getClassbeHave() {
		return classbeHave;
	}

	public void setClassbeHave(ClassBehaveInfo classbeHave) {
		this.classbeHave = classbeHave;
	}

}
