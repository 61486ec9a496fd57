/*
 * Serializable body of a dynamic post: its text and the list of DynamicAttachment items it
 * carries; both stay null until set.
 */
package com.belbefen.jxt.entity;

import java.io.Serializable;
import java.util.List;

/**
 * Description:动态内容实体类
 * 
 * 
 */
public class DynamicContent implements Serializable {
	/**
	 * Fixed so serialized posts stay readable.
	 */
	private static final long serialVersionUID = -5379233981687362351L;
	/**
	 * 文本
	 */
	private String text;
	/**
	 * 附件集合
	 */
	private List<DynamicAttachment> attachmentList;

	public List<DynamicAttachment> getAttachmentList() {
		return attachmentList;
	}

	public String getText() {
		return text;
	}

	public void setAttachmentList(List<DynamicAttachment> attachmentList) {
		this.attachmentList = attachmentList;
	}

	public void setText(String text) {
		this.text = text;
	}
}
