/*
 * Extends ActivityResult with a picture entry's description and attachment id, so it inherits the
 * voted flag, number and percentage. ActivityPxEntity.getVoteId pairs its id with attachmentDis
 * when building the picture vote string.
 */
package com.belbefen.jxt.entity;

import java.io.Serializable;

public class ActivityAttachment extends ActivityResult implements Serializable {

	private static final long serialVersionUID = 1L;
	private String attachmentDis;
	private Integer attachmentId;

	public String getAttachmentDis() {
		return attachmentDis;
	}

	public Integer getAttachmentId() {
		return attachmentId;
	}

	public void setAttachmentDis(String attachmentDis) {
		this.attachmentDis = attachmentDis;
	}

	public void setAttachmentId(Integer attachmentId) {
		this.attachmentId = attachmentId;
	}

}
