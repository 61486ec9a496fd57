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
		return dynamicContent == null ? null : dynamicContent.getText();
	}

	public String getAvatarUrl() {
		return avatarUrl;
	}

	public Integer getCommentCount() {
		return commentCount;
	}

	public Long getCreatedAt() {
		return createdAt;
	}

	public DynamicContent getDynamicContent() {
		return dynamicContent;
	}

	public String getId() {
		return id;
	}

	public String getTargetType() {
		return targetType;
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

	public void setCommentCount(Integer commentCount) {
		this.commentCount = commentCount;
	}

	public void setCreatedAt(Long createdAt) {
		this.createdAt = createdAt;
	}

	public void setDynamicContent(DynamicContent dynamicContent) {
		this.dynamicContent = dynamicContent;
	}

	public void setId(String id) {
		this.id = id;
	}

	public void setTargetType(String targetType) {
		this.targetType = targetType;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}
}
