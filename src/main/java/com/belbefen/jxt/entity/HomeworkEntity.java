/*
 * Holds one homework record as serializable fields and fits it into the ListBaseEntity list
 * contract. Of the four abstract accessors, only getId returns data. getName, getImageUrl and
 * getContext return null, so list code must read getContent, getSendUserName and the other
 * specific getters instead. The date, time, picture and showDate display fields come from the
 * parent and are not derived from the send fields here.
 */
package com.belbefen.jxt.entity;

import java.io.Serializable;

public class HomeworkEntity extends ListBaseEntity implements Serializable {
	/**
	 * Explicit UID keeps previously serialized instances readable after fields change, as long as
	 * the change is compatible under Java serialization.
	 */
	private static final long serialVersionUID = -9013149137786618143L;
	private String since;
	private String id;
	private String schoolId;
	private String subjectId;
	private String subjectName;
	private String smstype;
	private String flag;
	private String classId;
	private String className;
	private String sendUserId;
	private String sendUserName;
	private String content;
	private String sendTime;
	private String fileId1;
	private String fileId2;
	private String fileId3;
	private String dynamicUuid;
	/**
	 * Boxed Long, so it is null until set. The year, month and day below are Strings, unlike the
	 * Integer versions in MsgEntity and NoticeEntity.
	 */
	private Long sendDatetime;
	private String sendYear;
	private String sendMonth;
	private String sendDay;

	/**
	 * Returns null rather than sendUserName, so callers of the shared accessor must handle null
	 * for homework rows.
	 */
	@Override
	public String getName() {
		return null;
	}

	@Override
	public String getImageUrl() {
		return null;
	}

	/**
	 * The only abstract accessor backed by a field; it returns what setId stored, or null before
	 * that.
	 */
	@Override
	public String getId() {
		return this.id;
	}

	/**
	 * Returns null rather than content, so the homework text is reachable only through getContent.
	 */
	@Override
	public String getContext() {
		return null;
	}

	public String getSince() {
		return since;
	}

	public String getSchoolId() {
		return schoolId;
	}

	public String getSubjectId() {
		return subjectId;
	}

	public String getSmstype() {
		return smstype;
	}

	public String getFlag() {
		return flag;
	}

	public String getClassId() {
		return classId;
	}

	public String getSendUserId() {
		return sendUserId;
	}

	public String getContent() {
		return content;
	}

	public String getSendTime() {
		return sendTime;
	}

	public String getFileId1() {
		return fileId1;
	}

	public String getFileId2() {
		return fileId2;
	}

	public String getFileId3() {
		return fileId3;
	}

	public String getDynamicUuid() {
		return dynamicUuid;
	}

	public Long getSendDatetime() {
		return sendDatetime;
	}

	public void setSince(String since) {
		this.since = since;
	}

	public void setId(String id) {
		this.id = id;
	}

	public void setSchoolId(String schoolId) {
		this.schoolId = schoolId;
	}

	public void setSubjectId(String subjectId) {
		this.subjectId = subjectId;
	}

	public void setSmstype(String smstype) {
		this.smstype = smstype;
	}

	public void setFlag(String flag) {
		this.flag = flag;
	}

	public void setClassId(String classId) {
		this.classId = classId;
	}

	public void setSendUserId(String sendUserId) {
		this.sendUserId = sendUserId;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public void setSendTime(String sendTime) {
		this.sendTime = sendTime;
	}

	public void setFileId1(String fileId1) {
		this.fileId1 = fileId1;
	}

	public void setFileId2(String fileId2) {
		this.fileId2 = fileId2;
	}

	public void setFileId3(String fileId3) {
		this.fileId3 = fileId3;
	}

	public void setDynamicUuid(String dynamicUuid) {
		this.dynamicUuid = dynamicUuid;
	}

	public void setSendDatetime(Long sendDatetime) {
		this.sendDatetime = sendDatetime;
	}

	public String getSendYear() {
		return sendYear;
	}

	public String getSendMonth() {
		return sendMonth;
	}

	public String getSendDay() {
		return sendDay;
	}

	public void setSendYear(String sendYear) {
		this.sendYear = sendYear;
	}

	public void setSendMonth(String sendMonth) {
		this.sendMonth = sendMonth;
	}

	public void setSendDay(String sendDay) {
		this.sendDay = sendDay;
	}

	public String getSendUserName() {
		return sendUserName;
	}

	public void setSendUserName(String sendUserName) {
		this.sendUserName = sendUserName;
	}

	public String getClassName() {
		return className;
	}

	public void setClassName(String className) {
		this.className = className;
	}

	public String getSubjectName() {
		return subjectName;
	}

	public void setSubjectName(String subjectName) {
		this.subjectName = subjectName;
	}

}
