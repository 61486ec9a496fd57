package com.belbefen.jxt.entity;

import com.belbefen.jxt.R;

import java.io.Serializable;
import java.util.Date;

/**
 * List entity for a substitute plan. getContext, getImageUrl and getName always return null, so
 * list code that relies on them gets nothing from this type.
 */
public class PlanSubstitute extends ListBaseEntity implements Serializable {
	private static final long serialVersionUID = 1L;
	/**
	 * 编号
	 */
	private Integer id;
	/**
	 * 教师ID
	 */
	private Integer userId;
	/**
	 * 内容
	 */
	private String content;
	private Date createdAt;
	private Integer schoolId;
	private Integer stype;
	private Integer period;
	private Date startDate;
	private Date endDate;
	private Integer supplyUserId;
	/**
	 * 阅读时间
	 */
	private Date readedAt;
	/**
	 * 状态
	 */
	private Integer status;
	/**
	 * 更新时间
	 */
	private Date updatedAt;
	/**
	 * 审核人
	 */
	private Integer checkUserId;
	/**
	 * 审核时间
	 */
	private Date checkTime;
	/**
	 * 审核结果
	 */
	private Integer checkResult;
	/**
	 * 审核批语
	 */
	private String checkContent;

	private Date checkCcat;

	public Date getCheckCcat() {
		return checkCcat;
	}

	/**
	 * @return the 审核批语
	 */
	public String getCheckContent() {
		return checkContent;
	}

	/**
	 * @return the 审核结果, 0 when not set
	 */
	public Integer getCheckResult() {

		// A null checkResult is reported as 0. The field itself keeps null, because the setter
		// stores whatever it is given.
		return checkResult == null ? 0 : checkResult;
	}

	/**
	 * @return the 审核时间
	 */
	public Date getCheckTime() {
		return checkTime;
	}

	/**
	 * @return the 审核人
	 */
	public Integer getCheckUserId() {
		return checkUserId;
	}

	/**
	 * @return the 内容
	 */
	public String getContent() {

		return content;
	}

	@Override
	public String getContext() {

		return null;
	}

	/**
	 * @return the 创建时间
	 */
	public Date getCreatedAt() {
		return createdAt;
	}

	/**
	 * @return the 结束日期
	 */
	public Date getEndDate() {
		return endDate;
	}

	/**
	 * @return the 编号
	 */
	@Override
	public String getId() {
		// Throws NullPointerException if setId was never called. Otherwise returns the number as
		// decimal text, e.g. 42 becomes "42".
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

	/**
	 * @return the 课节
	 */
	public Integer getPeriod() {
		return period;
	}

	/**
	 * @return the 阅读时间
	 */
	public Date getReadedAt() {
		return readedAt;
	}

	/**
	 * @return the 学校ID
	 */
	public Integer getSchoolId() {
		return schoolId;
	}

	/**
	 * @return the 开始日期
	 */
	public Date getStartDate() {
		return startDate;
	}

	/**
	 * @return the 状态
	 */
	public Integer getStatus() {
		return status;
	}

	public int getStatusString() {
		// Returns a string resource id, not text. Unboxing a null status throws
		// NullPointerException. 0 maps to new, 1 to agree, and every other value, including
		// negatives, to notagree.
		return status == 0 ? R.string.word_status_new : status == 1
				? R.string.word_status_agree
				: R.string.word_status_notagree;
	}

	public Integer getStype() {
		return stype;
	}

	public int getStypeString() {
		// Same scheme for stype: 0 maps to take, 1 to temporary, and any other value to fix. A
		// null stype throws NullPointerException.
		return stype == 0 ? R.string.word_stype_take : stype == 1
				? R.string.word_stype_temporary
				: R.string.word_stype_fix;
	}

	public Integer getSupplyUserId() {
		return supplyUserId;
	}

	/**
	 * @return the 更新时间
	 */
	public Date getUpdatedAt() {
		return updatedAt;
	}

	/**
	 * @return the 教师ID
	 */
	public Integer getUserId() {
		return userId;
	}

	public void setCheckCcat(Date checkCcat) {
		this.checkCcat = checkCcat;
	}

	/**
	 * @param checkContent
	 *            the 审核批语 to set
	 */
	public void setCheckContent(String checkContent) {
		this.checkContent = checkContent;
	}

	/**
	 * @param checkResult
	 *            the 审核结果 to set
	 */
	public void setCheckResult(Integer checkResult) {
		this.checkResult = checkResult;
	}

	/**
	 * @param checkTime
	 *            the 审核时间 to set
	 */
	public void setCheckTime(Date checkTime) {
		this.checkTime = checkTime;
	}

	/**
	 * @param checkUserId
	 *            the 审核人 to set
	 */
	public void setCheckUserId(Integer checkUserId) {
		this.checkUserId = checkUserId;
	}

	/**
	 * @param content
	 *            the 内容 to set
	 */
	public void setContent(String content) {
		this.content = content;
	}

	/**
	 * @param createdAt
	 *            the 创建时间 to set
	 */
	public void setCreatedAt(Date createdAt) {
		this.createdAt = createdAt;
	}

	/**
	 * @param endDate
	 *            the 结束日期 to set
	 */
	public void setEndDate(Date endDate) {
		this.endDate = endDate;
	}

	/**
	 * @param id
	 *            the 编号 to set
	 */
	public void setId(Integer id) {
		this.id = id;
	}

	/**
	 * @param period
	 *            the 课节 to set
	 */
	public void setPeriod(Integer period) {
		this.period = period;
	}

	/**
	 * @param readedAt
	 *            the 阅读时间 to set
	 */
	public void setReadedAt(Date readedAt) {
		this.readedAt = readedAt;
	}

	/**
	 * @param schoolId
	 *            the 学校ID to set
	 */
	public void setSchoolId(Integer schoolId) {
		this.schoolId = schoolId;
	}

	/**
	 * @param startDate
	 *            the 开始日期 to set
	 */
	public void setStartDate(Date startDate) {
		this.startDate = startDate;
	}

	/**
	 * @param status
	 *            the 状态 to set
	 */
	public void setStatus(Integer status) {
		this.status = status;
	}

	public void setStype(Integer stype) {
		this.stype = stype;
	}

	public void setSupplyUserId(Integer supplyUserId) {
		this.supplyUserId = supplyUserId;
	}

	/**
	 * @param updatedAt
	 *            the 更新时间 to set
	 */
	public void setUpdatedAt(Date updatedAt) {
		this.updatedAt = updatedAt;
	}

	/**
	 * @param userId
	 *            the 教师ID to set
	 */
	public void setUserId(Integer userId) {
		this.userId = userId;
	}

}
