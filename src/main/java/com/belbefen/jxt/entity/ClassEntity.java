/*
 * Serializable description of a school class: identity, naming, school link, merge settings,
 * status, ordering, a selection flag and counts. Every field is a plain property with a getter and
 * setter and no logic.
 */
package com.belbefen.jxt.entity;

import java.io.Serializable;

public class ClassEntity implements Serializable {
	/**
	 * Fixed serial version, so stored or passed instances stay compatible while the fields are
	 * unchanged.
	 */
	private static final long serialVersionUID = -5149448378493849646L;

	private String id;
	private String aliases;
	private String name;
	/**
	 * Student count is held as text, like totalNum and totalPayNum, so callers needing arithmetic
	 * must parse it and handle null or non-numeric values.
	 */
	private String studentCount;

	private String since;
	private String schoolId;
	/**
	 * Merge flags and counts use wrapper types and can be null; unboxing them into boolean or int
	 * throws NullPointerException.
	 */
	private Boolean clazzMerge;
	private Integer clazzMergeNum;
	private Boolean gradeMerge;
	private Integer gradeMergeNum;
	private String status;
	private String displayOrder;
	/**
	 * isSendMessage is likewise text rather than a boolean.
	 */
	private String isSendMessage;
	/**
	 * Selection state is a String here, unlike the boolean selected of GradeEntity and
	 * GroupEntity, so comparisons must be made on its text value.
	 */
	private String checked;
	private String totalNum;
	private String totalPayNum;

	public String getAliases() {
		return aliases;
	}

	public String getChecked() {
		return checked;
	}

	/**
	 * Returns the wrapper as stored, possibly null.
	 */
	public Boolean getClazzMerge() {
		return clazzMerge;
	}

	public Integer getClazzMergeNum() {
		return clazzMergeNum;
	}

	public String getDisplayOrder() {
		return displayOrder;
	}

	public Boolean getGradeMerge() {
		return gradeMerge;
	}

	public Integer getGradeMergeNum() {
		return gradeMergeNum;
	}

	public String getId() {
		return id;
	}

	public String getIsSendMessage() {
		return isSendMessage;
	}

	public String getName() {
		return name;
	}

	public String getSchoolId() {
		return schoolId;
	}

	public String getSince() {
		return since;
	}

	public String getStatus() {
		return status;
	}

	public String getStudentCount() {
		return studentCount;
	}

	public String getTotalNum() {
		return totalNum;
	}

	public String getTotalPayNum() {
		return totalPayNum;
	}

	public void setAliases(String aliases) {
		this.aliases = aliases;
	}

	public void setChecked(String checked) {
		this.checked = checked;
	}

	public void setClazzMerge(Boolean clazzMerge) {
		this.clazzMerge = clazzMerge;
	}

	public void setClazzMergeNum(Integer clazzMergeNum) {
		this.clazzMergeNum = clazzMergeNum;
	}

	public void setDisplayOrder(String displayOrder) {
		this.displayOrder = displayOrder;
	}

	public void setGradeMerge(Boolean gradeMerge) {
		this.gradeMerge = gradeMerge;
	}

	public void setGradeMergeNum(Integer gradeMergeNum) {
		this.gradeMergeNum = gradeMergeNum;
	}

	public void setId(String id) {
		this.id = id;
	}

	public void setIsSendMessage(String isSendMessage) {
		this.isSendMessage = isSendMessage;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setSchoolId(String schoolId) {
		this.schoolId = schoolId;
	}

	public void setSince(String since) {
		this.since = since;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public void setStudentCount(String studentCount) {
		this.studentCount = studentCount;
	}

	public void setTotalNum(String totalNum) {
		this.totalNum = totalNum;
	}

	public void setTotalPayNum(String totalPayNum) {
		this.totalPayNum = totalPayNum;
	}

}
