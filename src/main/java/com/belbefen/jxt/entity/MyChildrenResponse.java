/*
 * Response that adds a list of Student entries, readable through its getter.
 */
package com.belbefen.jxt.entity;

import java.util.List;

/**
 * Description:我的孩子返回实体类
 */
public class MyChildrenResponse extends BaseResponse {
	private List<Student> studentList;

	public List<Student> getStudentList() {
		return studentList;
	}
}
