/*
 * Response wrapping a single StudentBeHave object under studentBeHave, beside the fields of
 * BaseResponse.
 */
package com.belbefen.jxt.entity;

public class PieChatResponse extends BaseResponse{
	private StudentBeHave studentBeHave;

	public StudentBeHave getStudentBeHave() {
		return studentBeHave;
	}

	public void setStudentBeHave(StudentBeHave studentBeHave) {
		this.studentBeHave = studentBeHave;
	}
	
}
