/*
 * Parameters for grading a student's homework: grade and remark text, the student id and the
 * homework uuid, with the activity passed to BaseRequest's constructor.
 */
package com.belbefen.jxt.entity;

import android.support.v4.app.FragmentActivity;

/**
 * 作业批改请求参数实体类
 * 
 * 
 */
public class HomeworkCheckRequest extends BaseRequest {

	/**
	 * correctGrade and correctRemark are free strings with no validation here.
	 */
	private String correctGrade;
	private String correctRemark;
	private String studentId;
	/**
	 * A wrapper Long, so an unset uuid stays null rather than 0.
	 */
	private Long uuid;// 作业ID

	public HomeworkCheckRequest(FragmentActivity context) {
		super(context);
	}

	public String getCorrectGrade() {
		return correctGrade;
	}

	public String getCorrectRemark() {
		return correctRemark;
	}

	public String getStudentId() {
		return studentId;
	}

	public Long getUuid() {
		return uuid;
	}

	public void setCorrectGrade(String correctGrade) {
		this.correctGrade = correctGrade;
	}

	public void setCorrectRemark(String correctRemark) {
		this.correctRemark = correctRemark;
	}

	public void setStudentId(String studentId) {
		this.studentId = studentId;
	}

	public void setUuid(Long uuid) {
		this.uuid = uuid;
	}

}
