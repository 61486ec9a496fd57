/*
 * Query parameters for a page of comments on one dynamic post, chosen by targetType and targetId,
 * with lastId as the paging marker.
 */
package com.belbefen.jxt.entity;

/**
 * Description:动态评论请求参数实体类
 * 
 * 
 */
public class DynamicCommentsRequest extends BaseRequest {
	private String targetType; // 动态类型
	private String targetId;// 动态ID
	private String lastId;// 最大评论ID

	@Override
	public String getLastId() {
		return lastId;
	}

	public String getTargetId() {
		return targetId;
	}

	public String getTargetType() {
		return targetType;
	}

	@Override
	public void setLastId(String lastId) {
		this.lastId = lastId;
	}

	public void setTargetId(String targetId) {
		this.targetId = targetId;
	}

	public void setTargetType(String targetType) {
		this.targetType = targetType;
	}

	/**
	 * Protected, so only subclasses and package code create it; it passes a null context to
	 * BaseRequest.
	 */
	protected DynamicCommentsRequest() {
		super(null);
	}
}
