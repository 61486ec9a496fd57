/*
 * Request carrying a notice text and a single receivers string; the constructor passes the
 * required Android Context on to BaseRequest.
 */
package com.belbefen.jxt.entity;

import android.content.Context;

public class WorkMessageRequest extends BaseRequest {
	private String notice;
	private String receivers;

	public String getNotice()
	{
		return this.notice;
	}

	public String getReceivers()
	{
		return this.receivers;
	}

	public void setNotice(String notice)
	{
		this.notice = notice;
	}

	public void setReceivers(String receivers)
	{
		this.receivers = receivers;
	}

	public WorkMessageRequest(Context context)
	{
		super(context);
	}
}
