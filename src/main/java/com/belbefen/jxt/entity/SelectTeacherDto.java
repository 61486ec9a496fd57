/*
 * Holds teacher groups and answers which teachers are selected by walking each group's teacher
 * list in order. groupList must be set before any query, as every loop reads it directly.
 */
package com.belbefen.jxt.entity;

import java.io.Serializable;
import java.util.List;

public class SelectTeacherDto implements Serializable {
	private static final long serialVersionUID = -2640545770665207689L;
	private List<GroupEntity> groupList;

	public boolean hasSelectedTeacher() {
		for (GroupEntity goup : groupList) {
			for (TeacherEntity teacher : goup.getTeacherList()) {
				if (teacher.isSelected()) {
					return true;
				}
			}
		}
		return false;
	}

	public List<GroupEntity> getGroupList() {
		return groupList;
	}

	/**
	 * Joins the userIds of selected teachers with commas, with no trailing comma: selected ids 3
	 * then 7 give "3,7", and none selected gives an empty string. getSelectNames builds names the
	 * same way.
	 */
	public String getSelectIds() {
		String ids = "";
		for (GroupEntity goup : groupList) {
			for (TeacherEntity teacher : goup.getTeacherList()) {
				if (teacher.isSelected()) {
					if (ids.length() == 0) {
						ids = teacher.getUserId();
					} else {
						ids += "," + teacher.getUserId();
					}
				}
			}
		}
		return ids;
	}

	public String getSelectNames() {
		String names = "";
		for (GroupEntity goup : groupList) {
			for (TeacherEntity teacher : goup.getTeacherList()) {
				if (teacher.isSelected()) {
					if (names.length() == 0) {
						names = teacher.getName();
					} else {
						names += "," + teacher.getName();
					}
				}
			}
		}
		return names;
	}

	public void setGroupList(List<GroupEntity> groupList) {
		this.groupList = groupList;
	}

}
