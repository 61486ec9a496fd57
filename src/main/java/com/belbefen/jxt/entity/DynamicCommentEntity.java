/*
 * Comment entry that maps ListBaseEntity's generic getters onto its own fields: name to userName,
 * image URL to avatarUrl, and context to content.
 */
package com.belbefen.jxt.entity;

/**
 * Description:动态评论实体类, createdAt 为毫秒数
 */
public class DynamicCommentEntity extends ListBaseEntity {
	private static final long serialVersionUID = -6203397416730617208L;

	private String id;
	private String userName;
	private String avatarUrl;
	private String content;
	private Long createdAt;

	@Override
	public String getName() {
		return userName;
	}

	@Override
	public String getImageUrl() {
		return avatarUrl;
	}

	@Override
	public String getContext() {
		return content;
	}

	@Override
	public String getId() {
		return id;
	}

	public Long getCreatedAt() {
		return createdAt;
	}
}
