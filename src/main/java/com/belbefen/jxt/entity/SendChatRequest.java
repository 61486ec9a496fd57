/*
 * Chat send parameters, uid and content, on a BaseRequest that is built from a FragmentActivity
 * rather than from any Context.
 */
package com.belbefen.jxt.entity;

import android.support.v4.app.FragmentActivity;

/**
 * Description:发送聊天信息请求参数实体类
 */
public class SendChatRequest extends BaseRequest {
	private String uid;
	private String content;

	public SendChatRequest(FragmentActivity context) {
		super(context);
	}

	public String getContent() {
		return content;
	}

	public String getUid() {
		return uid;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public void setUid(String uid) {
		this.uid = uid;
	}
}
