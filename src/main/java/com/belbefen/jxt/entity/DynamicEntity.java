/*
 * Feed entry that maps ListBaseEntity's name and image getters onto userName and avatarUrl, and
 * its context onto the nested content text. It also exposes the sender id, time, target type and
 * comment count, each read-only.
 */
package com.belbefen.jxt.entity;

/**
 * Description:动态实体类, createdAt 为毫秒数
 */
public class DynamicEntity extends ListBaseEntity {
	private static final long serialVersionUID = 7380246219561729475L;

	private String id;
	private String userId;
	private String userName;
	private String avatarUrl;
	private Long createdAt;
	private String targetType;
	/**
	 * A boxed Integer, so an absent count stays null rather than zero.
	 */
	private Integer commentCount;
	private DynamicContent dynamicContent;

	@Override
	public String getName() {
		return userName;
	}

	@Override
	public String getImageUrl() {
		return avatarUrl;
	}

	/**
	 * The detail text is the text of the content.
	 */
	@Override
	public String getContext() {
		// A missing dynamicContent gives null rather than throwing.
		return dynamicContent == null ? null : dynamicContent.getText();
	}

	@Override
	public String getId() {
		return id;
	}

	public String getUserId() {
		return userId;
	}

	public Long getCreatedAt() {
		return createdAt;
	}

	public String getTargetType() {
		return targetType;
	}

	public Integer getCommentCount() {
		return commentCount;
	}

	public DynamicContent getDynamicContent() {
		return dynamicContent;
	}
}
