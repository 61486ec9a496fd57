/*
 * Plain serializable holder of a teacher's user id, name and selection flag, each read and written
 * through its own getter and setter.
 */
package com.belbefen.jxt.entity;

import java.io.Serializable;

/**
 * Description:教师实体类, selected 为界面上的选中状态
 */
public class TeacherEntity implements Serializable {
	/**
	 * Kept fixed so that serialized instances still read back after compatible changes to the
	 * class.
	 */
	private static final long serialVersionUID = -2983457110236641092L;

	private String userId;
	private String name;
	private boolean selected;

	public String getName() {
		return name;
	}

	public boolean isSelected() {
		return selected;
	}

	public String getUserId() {
		return userId;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setSelected(boolean selected) {
		this.selected = selected;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}
}
