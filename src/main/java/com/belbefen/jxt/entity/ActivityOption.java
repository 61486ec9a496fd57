/*
 * Extends ActivityResult with a text option's content and sort value. ActivityPxEntity.getVoteId
 * pairs a voted option's id with its content.
 */
package com.belbefen.jxt.entity;

import java.io.Serializable;

public class ActivityOption extends ActivityResult implements Serializable {

	private static final long serialVersionUID = 1L;
	private String content;
	private Integer sorting;

	public String getContent() {
		return content;
	}

	public Integer getSorting() {
		return sorting;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public void setSorting(Integer sorting) {
		this.sorting = sorting;
	}

}
