/*
 * Serializable attachment of a dynamic post, identified by aid, with a link and a type string;
 * DynamicContent keeps a list of these.
 */
package com.belbefen.jxt.entity;

import java.io.Serializable;

/**
 * Description:动态附件实体类
 * 
 * 
 */
public class DynamicAttachment implements Serializable {
	/**
	 * Fixed serial version keeps serialized copies compatible.
	 */
	private static final long serialVersionUID = 1687655229552927242L;

	private String aid;

	private String link;

	private String type;

	public String getAid() {
		return aid;
	}

	public String getLink() {
		return link;
	}

	public String getType() {
		return type;
	}

	public void setAid(String aid) {
		this.aid = aid;
	}

	public void setLink(String link) {
		this.link = link;
	}

	public void setType(String type) {
		this.type = type;
	}
}
