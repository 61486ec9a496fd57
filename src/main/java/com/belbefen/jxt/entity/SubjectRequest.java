/*
 * Request carrying a school id string; its constructor passes the required Android Context on to
 * BaseRequest.
 */
package com.belbefen.jxt.entity;

import android.content.Context;

public class SubjectRequest extends BaseRequest {
	private String schoolId;

	public String getSchoolId()
	{
		return this.schoolId;
	}

	public void setSchoolId(String schoolId)
	{
		this.schoolId = schoolId;
	}

	public SubjectRequest(Context context)
	{
		super(context);
	}
}
