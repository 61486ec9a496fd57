/*
 * Request carrying a class id, content and type, all as strings. The constructor must be given an
 * Android Context, which it hands straight to BaseRequest.
 */
package com.belbefen.jxt.entity;

import android.content.Context;

public class StudentInteractRequest extends BaseRequest {
	private String classId;
	private String content;
	private String type;

	public String getClassId()
	{
		return this.classId;
	}

	public String getContent()
	{
		return this.content;
	}

	public String getType()
	{
		return this.type;
	}

	public void setClassId(String classId)
	{
		this.classId = classId;
	}

	public void setContent(String content)
	{
		this.content = content;
	}

	public void setType(String type)
	{
		this.type = type;
	}

	public StudentInteractRequest(Context context)
	{
		super(context);
	}
}
