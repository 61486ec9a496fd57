package com.belbefen.jxt.entity;

/**
 * Description:动态评论实体类, createdAt 为毫秒数
 */
public class DynamicCommentEntity extends ListBaseEntity {
	private static final long serialVersionUID = -6203397416730617208L;

	private String id;
	private String userId;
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

	public String getAvatarUrl() {
		return avatarUrl;
	}

	public String getContent() {
		return content;
	}

	public Long getCreatedAt() {
		return createdAt;
	}

	public String getId() {
		return id;
	}

	public String getUserId() {
		return userId;
	}

	public String getUserName() {
		return userName;
	}

	public void setAvatarUrl(String avatarUrl) {
		this.avatarUrl = avatarUrl;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public void setCreatedAt(Long createdAt) {
		this.createdAt = createdAt;
	}

	public void setId(String id) {
		this.id = id;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}
}
