/*
 * Serializable record of one picture resource. It holds school, class, user, type and apply
 * values, the picture's id, name and URL, a since string and a remark. Every field is a boxed
 * Integer or a String, so each reads null until set.
 */
package com.belbefen.jxt.entity;

import java.io.Serializable;

public class PerformanceResource implements Serializable {

	/**
	 * Fixed UID, so serialized instances stay readable across compatible field changes.
	 */
	private static final long serialVersionUID = 1L;

	private Integer id;
	private Integer schoolId;
	private Integer classId;
	private Integer type;
	private Integer userId;
	private Integer pictureId;
	private String pictureName;
	private String pictureUrl;
	/**
	 * Kept as a String, not a number or Date; the class applies no format to it.
	 */
	private String since;
	private String remark;
	/**
	 * Integer rather than int, so comparing or unboxing it without a null check throws
	 * NullPointerException when unset.
	 */
	private Integer apply;

	public Integer getApply() {
		return apply;
	}
	public Integer getClassId() {
		return classId;
	}
	public Integer getId() {
		return id;
	}
	public Integer getPictureId() {
		return pictureId;
	}
	public String getPictureName() {
		return pictureName;
	}
	public String getPictureUrl() {
		return pictureUrl;
	}
	public String getRemark() {
		return remark;
	}
	public Integer getSchoolId() {
		return schoolId;
	}
	public String getSince() {
		return since;
	}
	public Integer getType() {
		return type;
	}
	public Integer getUserId() {
		return userId;
	}
	public void setApply(Integer apply) {
		this.apply = apply;
	}
	public void setClassId(Integer classId) {
		this.classId = classId;
	}
	public void setId(Integer id) {
		this.id = id;
	}
	public void setPictureId(Integer pictureId) {
		this.pictureId = pictureId;
	}
	public void setPictureName(String pictureName) {
		this.pictureName = pictureName;
	}
	public void setPictureUrl(String pictureUrl) {
		this.pictureUrl = pictureUrl;
	}
	public void setRemark(String remark) {
		this.remark = remark;
	}
	public void setSchoolId(Integer schoolId) {
		this.schoolId = schoolId;
	}
	public void setSince(String since) {
		this.since = since;
	}
	public void setType(Integer type) {
		this.type = type;
	}
	public void setUserId(Integer userId) {
		this.userId = userId;
	}

}
