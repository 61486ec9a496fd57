/*
 * Wraps a single StudentBehaveInfo as a BaseResponse; it stays null until setStudentBehave is
 * called.
 */
package com.belbefen.jxt.entity;

public class BehaveDetailResponse extends BaseResponse {

	private StudentBehaveInfo studentBehave;

	public StudentBehaveInfo getStudentBehave() {
		return studentBehave;
	}

	public void setStudentBehave(StudentBehaveInfo studentBehave) {
		this.studentBehave = studentBehave;
	}

}
