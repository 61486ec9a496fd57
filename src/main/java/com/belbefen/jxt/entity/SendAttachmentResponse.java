/*
 * Response that adds the uploaded attachment's id as a String.
 */
package com.belbefen.jxt.entity;

/**
 * Description:上传附件返回实体类
 */
public class SendAttachmentResponse extends BaseResponse {
	private String attachmentId;

	public String getAttachmentId() {
		return attachmentId;
	}

	public void setAttachmentId(String attachmentId) {
		this.attachmentId = attachmentId;
	}
}
