/*
 * Serializable record of one impression: its content and creation time, plus the id, name and
 * utype of the user it belongs to and of the user who created it. Every field is a boxed number, a
 * String or a Date, so each reads null until its setter runs.
 */
package com.belbefen.jxt.entity;

import java.io.Serializable;
import java.util.Date;

public class Impression implements Serializable {

	/**
	 * Fixed UID, so field changes stay readable for old serialized data only if they are
	 * compatible changes under Java serialization.
	 */
	private static final long serialVersionUID = 1L;

	private Integer id;
	private Integer userId;
	private String createdUserName;
	private Integer createdUserId;
	private Integer utype;
	private Integer createdUserUtype;
	private String content;
	/**
	 * setCreatedAt stores the given Date and getCreatedAt returns that same object, so changing it
	 * later through either reference changes this record.
	 */
	private Date createdAt;


	public String getContent() {
		return content;
	}

	public Date getCreatedAt() {
		return createdAt;
	}

	public Integer getCreatedUserId() {
		return createdUserId;
	}

	public String getCreatedUserName() {
		return createdUserName;
	}

	public Integer getCreatedUserUtype() {
		return createdUserUtype;
	}

	public Integer getId() {
		return id;
	}

	public Integer getUserId() {
		return userId;
	}

	public Integer getUtype() {
		return utype;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public void setCreatedAt(Date createdAt) {
		this.createdAt = createdAt;
	}

	public void setCreatedUserId(Integer createdUserId) {
		this.createdUserId = createdUserId;
	}

	public void setCreatedUserName(String createdUserName) {
		this.createdUserName = createdUserName;
	}

	public void setCreatedUserUtype(Integer createdUserUtype) {
		this.createdUserUtype = createdUserUtype;
	}

	public void setId(Integer id) {
		this.id = id;
	}

	public void setUserId(Integer userId) {
		this.userId = userId;
	}

	public void setUtype(Integer utype) {
		this.utype = utype;
	}

}
