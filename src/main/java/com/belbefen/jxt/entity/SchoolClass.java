/*
 * Represents a school class as a ListBaseEntity row that can also be offered as a selectable
 * target through SelectTargetInterface. Apart from plain getters and setters, its only logic is in
 * the target methods: getTargetId reuses getId, and getTargetName builds a label from since, the
 * character 级 and getName. Selection is held twice, as the checked string and the selected flag,
 * and each is set on its own.
 */
package com.belbefen.jxt.entity;

import java.io.Serializable;

public class SchoolClass extends ListBaseEntity implements
		SelectTargetInterface, Serializable {
	private static final long serialVersionUID = -5149448378493849646L;
	private String aliases;
	private String city;
	private Boolean clazzMerge;
	private Integer clazzMergeNum = null;
	private String displayName;
	private String displayOrder;
	private Boolean gradeMerge;
	private Integer gradeMergeNum;
	private String id;
	private String name;
	private String province;
	private String schoolId;
	private String since;
	private String status;
	/**
	 * Counts are held as strings (studentCount, totalNum, totalPayNum) and passed through
	 * unparsed; getStudentCount and getTotalNum also serve SelectTargetInterface.
	 */
	private String studentCount;
	private String totalNum;// 总数
	private String totalPayNum;// 收费总数

	/**
	 * checked starts as the string "0" and both send flags start at 0, so a newly built class
	 * reads that way until the setters change them.
	 */
	private String checked = "0";
	private int isMorningSend = 0;
	private int isNightSend = 0;
	/**
	 * selected is separate from checked: setSelected does not touch checked, and setChecked does
	 * not touch selected.
	 */
	private boolean selected;

	public boolean isSelected() {
		return selected;
	}

	public String getAliases() {
		return aliases;
	}

	public String getChecked() {
		return checked;
	}

	public String getCity() {
		return city;
	}

	public Boolean getClazzMerge() {
		return clazzMerge;
	}

	public Integer getClazzMergeNum() {
		return clazzMergeNum;
	}

	/**
	 * getContext and getImageUrl return null for these ListBaseEntity members, while getName
	 * returns the stored name.
	 */
	@Override
	public String getContext() {

		return null;
	}

	public String getDisplayName() {
		return displayName;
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

	/**
	 * Returns the stored id string as is; getTargetId calls this method, so overriding it changes
	 * the target id too.
	 */
	@Override
	public String getId() {
		return id;
	}

	@Override
	public String getImageUrl() {

		return null;
	}

	public int getIsMorningSend() {
		return isMorningSend;
	}

	public int getIsNightSend() {
		return isNightSend;
	}

	@Override
	public String getName() {
		return name;
	}

	public String getProvince() {
		return province;
	}

	@Override
	public String getSchoolId() {
		return schoolId;
	}

	public String getSince() {
		return since;
	}

	public String getStatus() {
		return status;
	}

	@Override
	public String getStudentCount() {
		return studentCount;
	}

	@Override
	public String getTargetId() {
		return getId();
	}

	/**
	 * Concatenates without checks: since "2015" and name "3班" give "2015级3班", and a null since or
	 * name shows up as the text null, as Java string concatenation renders it.
	 */
	@Override
	public String getTargetName() {
		return since + "级" + getName();
	}

	/**
	 * @return the totalNum
	 */
	@Override
	public String getTotalNum() {
		return totalNum;
	}

	/**
	 * @return the totalPayNum
	 */
	public String getTotalPayNum() {
		return totalPayNum;
	}

	public void setAliases(String aliases) {
		this.aliases = aliases;
	}

	public void setChecked(String checked) {
		this.checked = checked;
	}

	public void setCity(String city) {
		this.city = city;
	}

	public void setClazzMerge(Boolean clazzMerge) {
		this.clazzMerge = clazzMerge;
	}

	public void setClazzMergeNum(Integer clazzMergeNum) {
		this.clazzMergeNum = clazzMergeNum;
	}

	public void setDisplayName(String displayName) {
		this.displayName = displayName;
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

	public void setIsMorningSend(int isMorningSend) {
		this.isMorningSend = isMorningSend;
	}

	public void setIsNightSend(int isNightSend) {
		this.isNightSend = isNightSend;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setProvince(String province) {
		this.province = province;
	}

	public void setSchoolId(String schoolId) {
		this.schoolId = schoolId;
	}

	public void setSelected(boolean selected) {
		this.selected = selected;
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

	/**
	 * @param totalNum
	 *            the totalNum to set
	 */
	public void setTotalNum(String totalNum) {
		this.totalNum = totalNum;
	}

	/**
	 * @param totalPayNum
	 *            the totalPayNum to set
	 */
	public void setTotalPayNum(String totalPayNum) {
		this.totalPayNum = totalPayNum;
	}

}
