/*
 * Response that holds a students list of SmsInteractStudentEntity records beside the fields of
 * BaseResponse.
 */
package com.belbefen.jxt.entity;

import java.util.List;

public class HomeworkStudentResponse extends BaseResponse{
	
	private List<SmsInteractStudentEntity> students;

	public List<SmsInteractStudentEntity> getStudents() {
		return students;
	}

	public void setStudents(List<SmsInteractStudentEntity> students) {
		this.students = students;
	}
	
	
}
