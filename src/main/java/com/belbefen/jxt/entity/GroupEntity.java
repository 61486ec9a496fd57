/*
 * Serializable group with identity, names, remark, creator, member count, teacher list and two
 * separate selection markers. Only getGroupName has logic, preferring name over groupName.
 */
package com.belbefen.jxt.entity;

import java.io.Serializable;
import java.util.Date;
import java.util.List;

public class GroupEntity implements Serializable {
	private static final long serialVersionUID = -893333959275854433L;

	private String groupName;
	private String name;
	private String remark;
	private Date createdAt;
	/**
	 * Wrapper ids may be null; unboxing them throws NullPointerException.
	 */
	private Integer id;
	private Integer schoolId;
	/**
	 * Member count starts at 0 rather than null.
	 */
	private Integer number = 0;
	private Integer createdUserId;
	private String createdUserName;
	/**
	 * selected is the boolean UI state, while isChecked is a separate int starting at 0; the
	 * setters change each one independently.
	 */
	private boolean selected;// 界面上的选中状态
	private int isChecked = 0;
	private List<TeacherEntity> teacherList;

	public boolean isSelected() {
		return selected;
	}
	
	public Date getCreatedAt() {
		return createdAt;
	}

	public Integer getCreatedUserId() {
		return createdUserId;
	}

	public String getCreatedUserName() {
		return createdUserName;
	}

	/**
	 * Returns name when it is non-null, otherwise groupName. For example, name "A" with groupName
	 * "B" gives "A", and null with "B" gives "B"; an empty name still wins.
	 */
	public String getGroupName() {
		if (null != name) {
			return name;
		} else {
			return groupName;
		}
	}

	public Integer getId() {
		return id;
	}

	public int getIsChecked() {
		return isChecked;
	}

	/**
	 * Returns the raw name without the groupName fallback.
	 */
	public String getName() {
		return name;
	}

	public Integer getNumber() {
		return number;
	}

	public String getRemark() {
		return remark;
	}

	public Integer getSchoolId() {
		return schoolId;
	}

	public List<TeacherEntity> getTeacherList() {
		return teacherList;
	}

	public void setCreatedAt(Date createdAt) {
		this.createdAt = createdAt;
	}

	public void setCreatedUserId(Integer createdUserId) {
		this.createdUserId = createdUserId;
	}

	public void setCreatedUserName(String createdUserName) {
		this.createdUserName = createdUserName;
	}

	public void setGroupName(String groupName) {
		this.groupName = groupName;
	}

	public void setId(Integer id) {
		this.id = id;
	}

	public void setIsChecked(int isChecked) {
		this.isChecked = isChecked;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setNumber(Integer number) {
		this.number = number;
	}

	public void setRemark(String remark) {
		this.remark = remark;
	}

	public void setSchoolId(Integer schoolId) {
		this.schoolId = schoolId;
	}

	public void setSelected(boolean selected) {
		this.selected = selected;
	}

	public void setTeacherList(List<TeacherEntity> teacherList) {
		this.teacherList = teacherList;
	}

}
