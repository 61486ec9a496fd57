/*
 * Request holding a pid and content; the protected constructor passes null to BaseRequest and
 * limits creation to subclasses and this package.
 */
package com.belbefen.jxt.entity;

public class SendNewsRequest extends BaseRequest {
	private String pid;
	private String content;

	public String getContent() {
		return content;
	}

	public String getPid() {
		return pid;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public void setPid(String pid) {
		this.pid = pid;
	}

	protected SendNewsRequest() {
		super(null);
	}

}
