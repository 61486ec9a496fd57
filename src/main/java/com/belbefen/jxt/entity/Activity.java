/*
 * Holds one activity record and lets it act as a ListBaseEntity list row. Its id and name are
 * filled from its own fields, while context and image URL come back null. Besides plain accessors,
 * it derives a text-mode flag from selectType and a short date-range label from the start and end
 * dates. Option and picture holders such as ActivityPxEntity read selectType and voteType through
 * this object.
 */
package com.belbefen.jxt.entity;

import com.belbefen.jxt.util.DateUtils;

import java.io.Serializable;
import java.util.Date;

public class Activity extends ListBaseEntity implements Serializable {
	private static final long serialVersionUID = 1L;
	private Integer activityType;
	private Integer classId;
	private Date createdAt;
	private Integer createdUserId;
	private String createdUserName;
	private Date endDate;
	private Integer id;
	private String imageCovers;
	private String name;
	private String remark;
	private Integer schoolId;
	/**
	 * A value of 1 marks text mode (see isText). ActivityPxEntity and ActivityZjEntity apply the
	 * same test to choose between their text and picture lists.
	 */
	private Integer selectType;
	private String since;
	private Date startDate;
	private Integer status;

	/**
	 * Primitive int, so it reads 0 until setTotal is called, whereas the Integer fields read null.
	 */
	private int total;
	/**
	 * ActivityPxEntity.getVoteId keeps only the first voted entry when this is 1.
	 */
	private Integer voteType;

	/**
	 * true:为文字话
	 */
	public boolean isText() {
		// Only a selectType of exactly 1 counts as text; any other value is treated as picture
		// mode by the holders that call this test.
		return selectType == 1;
	}

	public Integer getActivityType() {
		return activityType;
	}

	public Integer getClassId() {
		return classId;
	}

	@Override
	public String getContext() {
		// Activities supply no context text to the list base.
		return null;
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

	public String getDateRange() {
		// Formats each end with a month-day pattern and joins them with a hyphen. For example, a
		// start on 3 May and an end on 10 May give "05月03日-05月10日".
		return DateUtils.formatDate(startDate, "MM月dd日") + "-" + DateUtils.formatDate(endDate, "MM月dd日");
	}

	public Date getEndDate() {
		return endDate;
	}

	@Override
	public String getId() {
		// The list base works with string ids, so the numeric id is converted with toString.
		return id.toString();
	}

	public String getImageCovers() {
		return imageCovers;
	}

	@Override
	public String getImageUrl() {
		// Always null; cover images are held only in the imageCovers string.
		return null;
	}

	@Override
	public String getName() {
		return name;
	}

	public String getRemark() {
		return remark;
	}

	public Integer getSchoolId() {
		return schoolId;
	}

	public Integer getSelectType() {
		return selectType;
	}

	public String getSince() {
		return since;
	}

	public Date getStartDate() {
		return startDate;
	}

	public Integer getStatus() {
		return status;
	}

	public int getTotal() {
		return total;
	}

	public Integer getVoteType() {
		return voteType;
	}

	public void setActivityType(Integer activityType) {
		this.activityType = activityType;
	}

	public void setClassId(Integer classId) {
		this.classId = classId;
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

	public void setEndDate(Date endDate) {
		this.endDate = endDate;
	}

	public void setId(Integer id) {
		this.id = id;
	}

	public void setImageCovers(String imageCovers) {
		this.imageCovers = imageCovers;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setRemark(String remark) {
		this.remark = remark;
	}

	public void setSchoolId(Integer schoolId) {
		this.schoolId = schoolId;
	}

	public void setSelectType(Integer selectType) {
		this.selectType = selectType;
	}

	public void setSince(String since) {
		this.since = since;
	}

	public void setStartDate(Date startDate) {
		this.startDate = startDate;
	}

	public void setStatus(Integer status) {
		this.status = status;
	}

	public void setTotal(int total) {
		this.total = total;
	}

	public void setVoteType(Integer voteType) {
		this.voteType = voteType;
	}
	
	
}
