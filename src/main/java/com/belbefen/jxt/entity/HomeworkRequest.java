/*
 * Request parameters for one class: adds classId to the context-based BaseRequest.
 */
package com.belbefen.jxt.entity;

import android.content.Context;

/**
 * Description:班级请求参数实体类
 */
public class HomeworkRequest extends BaseRequest {
	private String classId;

	public HomeworkRequest(Context context) {
		super(context);
	}

	public String getClassId() {
		return classId;
	}

	public void setClassId(String classId) {
		this.classId = classId;
	}
}
