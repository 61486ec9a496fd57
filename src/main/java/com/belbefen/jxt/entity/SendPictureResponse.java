/*
 * Response adding a pid and a thumbnail URL to BaseResponse, with plain accessors and no further
 * logic.
 */
package com.belbefen.jxt.entity;

public class SendPictureResponse extends BaseResponse {

	private String pid;
	private String thumbnailUrl;

	public String getPid() {
		return pid;
	}

	public String getThumbnailUrl() {
		return thumbnailUrl;
	}

	public void setPid(String pid) {
		this.pid = pid;
	}

	public void setThumbnailUrl(String thumbnailUrl) {
		this.thumbnailUrl = thumbnailUrl;
	}
}
