/*
 * Query parameters for loading dynamic posts relative to the marker post id markid, in the
 * direction given by direct, with dyuserid naming the operator.
 */
package com.belbefen.jxt.entity;

public class DynamicRequest extends BaseRequest {
	/**
	 * 相对markid的查询方向
	 */
	private String direct;

	/**
	 * 动态操作人id
	 */
	private String dyuserid;
	/**
	 * 动态ID
	 */
	private String markid;

	public String getDirect() {
		return direct;
	}

	public String getDyuserid() {
		return dyuserid;
	}

	public String getMarkid() {
		return markid;
	}

	public void setDirect(String direct) {
		this.direct = direct;
	}

	public void setDyuserid(String dyuserid) {
		this.dyuserid = dyuserid;
	}

	public void setMarkid(String markid) {
		this.markid = markid;
	}

	/**
	 * Protected, and passes a null context to BaseRequest.
	 */
	protected DynamicRequest() {
		super(null);
	}

}
