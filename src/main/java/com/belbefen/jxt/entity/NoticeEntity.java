/*
 * Holds one notice with its sender, content and send-time fields, and adapts it to ListBaseEntity.
 * getName gives sendUserName, getImageUrl gives sendAvatarUrl and getContext gives content. It has
 * no id field and getId returns null, so list code cannot tell notices apart by id; timesUuid is
 * the only identifier-like field stored. No serialVersionUID is declared, so serialization uses a
 * computed one.
 */
package com.belbefen.jxt.entity;

public class NoticeEntity extends ListBaseEntity {
	private String timesUuid;
	private String schoolId;
	private String smstype;
	private String content;
	private String sendUserId;
	private String sendUserName;
	private String sendAvatarUrl;
	private Long sendTime;
	/**
	 * NoticeResponse.formatDates turns this into a Date, so it must be set, as epoch milliseconds,
	 * on every notice before formatting.
	 */
	private Long sendDatetime;
	private Integer sendYear;
	private Integer sendMonth;
	private Integer sendDay;

	public String getContent() {
		return content;
	}

	public String getSchoolId() {
		return schoolId;
	}

	public String getSendAvatarUrl() {
		return sendAvatarUrl;
	}

	public Long getSendDatetime() {
		return sendDatetime;
	}

	public Integer getSendDay() {
		return sendDay;
	}

	public Integer getSendMonth() {
		return sendMonth;
	}

	public Long getSendTime() {
		return sendTime;
	}

	public String getSendUserId() {
		return sendUserId;
	}

	public String getSendUserName() {
		return sendUserName;
	}

	public Integer getSendYear() {
		return sendYear;
	}

	public String getSmstype() {
		return smstype;
	}

	public String getTimesUuid() {
		return timesUuid;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public void setSchoolId(String schoolId) {
		this.schoolId = schoolId;
	}

	public void setSendAvatarUrl(String sendAvatarUrl) {
		this.sendAvatarUrl = sendAvatarUrl;
	}

	public void setSendDatetime(Long sendDatetime) {
		this.sendDatetime = sendDatetime;
	}

	public void setSendDay(Integer sendDay) {
		this.sendDay = sendDay;
	}

	public void setSendMonth(Integer sendMonth) {
		this.sendMonth = sendMonth;
	}

	public void setSendTime(Long sendTime) {
		this.sendTime = sendTime;
	}

	public void setSendUserId(String sendUserId) {
		this.sendUserId = sendUserId;
	}

	public void setSendUserName(String sendUserName) {
		this.sendUserName = sendUserName;
	}

	public void setSendYear(Integer sendYear) {
		this.sendYear = sendYear;
	}

	public void setSmstype(String smstype) {
		this.smstype = smstype;
	}

	public void setTimesUuid(String timesUuid) {
		this.timesUuid = timesUuid;
	}

	/**
	 * Returns null for every notice, whatever fields are set.
	 */
	@Override
	public String getId() {

		return null;
	}

	@Override
	public String getContext() {
		return this.content;
	}

	@Override
	public String getName() {
		return this.sendUserName;
	}

	@Override
	public String getImageUrl() {

		return this.sendAvatarUrl;
	}
}
