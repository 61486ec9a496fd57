/*
 * Returns a list of SchoolClass rows together with a schoolId. Here schoolId is held as a String,
 * whereas Activity stores it as an Integer.
 */
package com.belbefen.jxt.entity;

import java.util.List;

public class BehaveClassResponse extends BaseResponse {
	private List<SchoolClass> classList;
	private String schoolId;

	public List<SchoolClass> getClassList() {
		return classList;
	}

	public String getSchoolId() {
		return schoolId;
	}

	public void setClassList(List<SchoolClass> classList) {
		this.classList = classList;
	}

	public void setSchoolId(String schoolId) {
		this.schoolId = schoolId;
	}
}
