/*
 * Carries two independent lists, groups and teachers, in one BaseResponse. The class keeps no link
 * between a teacher and a group, and both lists are null until set.
 */
package com.belbefen.jxt.entity;

import java.util.List;

public class AllTeacherResponse extends BaseResponse {
	private List<GroupEntity> groupList;
	private List<TeacherEntity> teacherList;

	public List<GroupEntity> getGroupList() {
		return groupList;
	}

	public List<TeacherEntity> getTeacherList() {
		return teacherList;
	}

	public void setGroupList(List<GroupEntity> groupList) {
		this.groupList = groupList;
	}

	public void setTeacherList(List<TeacherEntity> teacherList) {
		this.teacherList = teacherList;
	}

}
