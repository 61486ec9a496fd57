/*
 * Comment send parameters: target type and id, owner, reply ids and content. replyId and
 * replyCommentId can only be read here, while the other four fields have setters.
 */
package com.belbefen.jxt.entity;

import android.content.Context;

/**
 * Description:发送评论请求参数实体类
 */
public class SendCommentRequest extends BaseRequest {
	private String targetType;
	private String targetId;
	private String ownerId;
	private String replyId;
	private String replyCommentId;
	private String content;

	public SendCommentRequest(Context context) {
		super(context);
	}

	public String getContent() {
		return content;
	}

	public String getOwnerId() {
		return ownerId;
	}

	public String getReplyCommentId() {
		return replyCommentId;
	}

	public String getReplyId() {
		return replyId;
	}

	public String getTargetId() {
		return targetId;
	}

	public String getTargetType() {
		return targetType;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public void setOwnerId(String ownerId) {
		this.ownerId = ownerId;
	}

	public void setTargetId(String targetId) {
		this.targetId = targetId;
	}

	public void setTargetType(String targetType) {
		this.targetType = targetType;
	}
}
