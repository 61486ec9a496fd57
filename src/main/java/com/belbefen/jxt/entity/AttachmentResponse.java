/*
 * Response that adds one Attachment, readable through its getter.
 */
package com.belbefen.jxt.entity;

/**
 * Description:附件信息返回实体类
 */
public class AttachmentResponse extends BaseResponse {
	private Attachment attachment;

	public Attachment getAttachment() {
		return attachment;
	}
}
