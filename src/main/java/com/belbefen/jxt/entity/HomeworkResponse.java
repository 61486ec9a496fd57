/*
 * Response that holds SmsInteractStudentEntity records under works, with everything else coming
 * from BaseResponse.
 */
package com.belbefen.jxt.entity;

import java.util.List;

public class HomeworkResponse extends BaseResponse {

	private List<SmsInteractStudentEntity> works;

	public List<SmsInteractStudentEntity> getWorks() {
		return works;
	}

	public void setWorks(List<SmsInteractStudentEntity> works) {
		this.works = works;
	}

}
