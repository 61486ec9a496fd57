/*
 * Response listing a school's classes: the schoolId, and its classes as SchoolClass objects in
 * msglist.
 */
package com.belbefen.jxt.entity;

import java.util.List;

public class ClassListResponse extends BaseResponse {
	private String schoolId;
	/**
	 * Holds SchoolClass items despite its name.
	 */
	private List<SchoolClass> msglist;

	public List<SchoolClass> getMsglist() {
		return msglist;
	}

	public String getSchoolId() {
		return schoolId;
	}

	public void setMsglist(List<SchoolClass> msglist) {
		this.msglist = msglist;
	}

	public void setSchoolId(String schoolId) {
		this.schoolId = schoolId;
	}

}
