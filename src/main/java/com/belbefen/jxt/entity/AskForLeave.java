/*
 * Models one leave request: the requester, the requested period, its content, and the review
 * outcome with reviewer, time and remarks. It serves as a ListBaseEntity row that exposes only an
 * id. It maps its numeric status and vtype codes to Android string resource ids for display.
 * getCheckResult replaces a missing result with 0, so callers can compare it without a null check.
 */
package com.belbefen.jxt.entity;

import com.belbefen.jxt.R;

import java.io.Serializable;
import java.util.Date;

public class AskForLeave extends ListBaseEntity implements Serializable {

	private static final long serialVersionUID = 1L;
	private Date checkCcat;
	private String checkContent;
	private Integer checkResult;
	private Date checkTime;
	private Integer checkUserId;
	private String content;
	private Date createdAt;
	private Date endTime;
	private Integer id;
	private Date readedAt;
	private Integer schoolId;
	private Date startTime;
	/**
	 * Status code read by getStatusString.
	 */
	private Integer status;
	private Date updatedAt;
	private Integer userId;
	/**
	 * Type code read by getVtypeString; codes other than 0 and 1 fall into the other category.
	 */
	private Integer vtype;

	public Date getCheckCcat() {
		return checkCcat;
	}

	public String getCheckContent() {
		return checkContent;
	}

	public Integer getCheckResult() {
		// A null result reads as 0; any set value is returned unchanged.
		return checkResult == null ? 0 : checkResult;
	}

	public Date getCheckTime() {
		return checkTime;
	}

	public Integer getCheckUserId() {
		return checkUserId;
	}

	public String getContent() {
		return content;
	}

	@Override
	public String getContext() {
		return null;
	}

	public Date getCreatedAt() {
		return createdAt;
	}

	public Date getEndTime() {
		return endTime;
	}

	@Override
	public String getId() {
		// Converts the numeric id to text for the string-id list base.
		return id.toString();
	}

	@Override
	public String getImageUrl() {
		return null;
	}

	@Override
	public String getName() {
		return null;
	}

	public Date getReadedAt() {
		return readedAt;
	}

	public Integer getSchoolId() {
		return schoolId;
	}

	public Date getStartTime() {
		return startTime;
	}

	public Integer getStatus() {
		return status;
	}

	public int getStatusString() {
		// Returns a resource id, not text, so it must be resolved through a Context. Status 0 maps
		// to word_status_new and 1 to word_status_agree; any other value, for example 2, maps to
		// word_status_notagree.
		return status == 0 ? R.string.word_status_new : status == 1 ? R.string.word_status_agree : R.string.word_status_notagree;
	}

	public Date getUpdatedAt() {
		return updatedAt;
	}

	public Integer getUserId() {
		return userId;
	}

	public Integer getVtype() {
		return vtype;
	}

	public int getVtypeString() {
		// Follows the same pattern for the type: 0 gives askforleave_type_Private_affair, 1 gives
		// askforleave_type_sick, and anything else gives askforleave_type_other.
		return vtype == 0? R.string.askforleave_type_Private_affair : vtype==1? R.string.askforleave_type_sick:R.string.askforleave_type_other;
	}

	public void setCheckCcat(Date checkCcat) {
		this.checkCcat = checkCcat;
	}

	public void setCheckContent(String checkContent) {
		this.checkContent = checkContent;
	}

	public void setCheckResult(Integer checkResult) {
		this.checkResult = checkResult;
	}

	public void setCheckTime(Date checkTime) {
		this.checkTime = checkTime;
	}

	public void setCheckUserId(Integer checkUserId) {
		this.checkUserId = checkUserId;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public void setCreatedAt(Date createdAt) {
		this.createdAt = createdAt;
	}

	public void setEndTime(Date endTime) {
		this.endTime = endTime;
	}

	public void setId(Integer id) {
		this.id = id;
	}

	public void setReadedAt(Date readedAt) {
		this.readedAt = readedAt;
	}

	public void setSchoolId(Integer schoolId) {
		this.schoolId = schoolId;
	}

	public void setStartTime(Date startTime) {
		this.startTime = startTime;
	}

	public void setStatus(Integer status) {
		this.status = status;
	}

	public void setUpdatedAt(Date updatedAt) {
		this.updatedAt = updatedAt;
	}

	public void setUserId(Integer userId) {
		this.userId = userId;
	}

	public void setVtype(Integer vtype) {
		this.vtype = vtype;
	}

}
