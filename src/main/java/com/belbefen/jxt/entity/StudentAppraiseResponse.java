/*
 * Response wrapper that carries one StudentBeHave, which stays null until setStudentBehave is
 * called.
 */
package com.belbefen.jxt.entity;

public class StudentAppraiseResponse extends BaseResponse {
	private StudentBeHave studentBehave;

	public StudentBeHave getStudentBehave() {
		return studentBehave;
	}

	public void setStudentBehave(StudentBeHave studentBehave) {
		this.studentBehave = studentBehave;
	}
}
