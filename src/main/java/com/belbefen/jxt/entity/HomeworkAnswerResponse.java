/*
 * Response to a homework answer submission, carrying one SmsInteractStudentEntity record.
 */
package com.belbefen.jxt.entity;

/**
 * Description:作业回答返回参数实体类
 * 
 * 
 */
public class HomeworkAnswerResponse extends BaseResponse {

	private SmsInteractStudentEntity record;

	public SmsInteractStudentEntity getRecord() {
		return record;
	}

	public void setRecord(SmsInteractStudentEntity record) {
		this.record = record;
	}
}
