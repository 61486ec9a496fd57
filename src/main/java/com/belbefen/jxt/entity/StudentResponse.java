/*
 * Response body that carries one Student next to the fields it inherits from BaseResponse.
 */
package com.belbefen.jxt.entity;

/**
 * Description:学生信息返回实体类
 */
public class StudentResponse extends BaseResponse {
	private Student student;

	public Student getStudent() {
		return student;
	}

	public void setStudent(Student student) {
		this.student = student;
	}
}
