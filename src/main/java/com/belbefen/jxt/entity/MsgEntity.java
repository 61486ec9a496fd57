/*
 * Holds one message record as a flat set of fields covering both messages and card punches:
 * sender, class, subject and content, a punch group with card and channel ids, and a parallel send
 * group of time fields. It implements the ListBaseEntity accessors by mapping getName to
 * sendUserName, getImageUrl to sendAvatarUrl, getContext to content and getId to id. List code
 * therefore reads the same values the specific getters return. Unlike HomeworkEntity, it declares
 * no serialVersionUID, so Java serialization uses a computed one that changes whenever fields or
 * members change.
 */
package com.belbefen.jxt.entity;

public class MsgEntity  extends ListBaseEntity{

	private Integer count;// 次数
	private String classId;// 班级号
	private String id;// 消息号
	private String schoolId;
	private String studentId;// 学生号
	private String subjectId;// 科目号
	private String subjectName;//科目名称
	private String content;// 广播内容
	private String sendUserId;// 发送人ID
	private String sendUserName;// 发送人名
	private String phone;
	private String sinceList;
	private String since;// time

	private String channelId;
	private String cardNo;
	private String atttype;// 刷卡类型
	private String attlevel;
	/**
	 * The punch group mirrors the send group below: Long for the datetime and time, Integer for
	 * year, month, week and day. All are null until set.
	 */
	private Long punchDatetime;
	private Long punchTime;
	private Integer punchYear;
	private Integer punchMonth;
	private Integer punchWeek;
	private Integer punchDay;
	private String classList;
	private String entryFlag;// 进出标识

	private String smstype;// 消息类型

	private Long sendTime;// 消息时间
	private Long sendDatetime;// 发送时间
	private Integer sendYear;// 发送年
	private Integer sendMonth;// 发送月
	private Integer sendWeek;// 发送周
	private Integer sendDay;// 发送日

	/**
	 * smsCount is a String while count above is an Integer; they are separate fields with no
	 * conversion between them.
	 */
	private String smsCount;
	private String timesUuid;
	private String userId;
	private String sendAvatarUrl;

	/**
	 * Stored as any String; the class does not check its value.
	 */
	private String isSms;
	

	public String getAtttype() {
		return atttype;
	}

	public String getCardNo() {
		return cardNo;
	}

	public String getClassId() {
		return classId;
	}

	public String getClassList() {
		return classList;
	}

	public String getContent() {
		return content;
	}

	public Integer getCount() {
		return count;
	}

	/**
	 * Also satisfies the abstract getId of ListBaseEntity, so list code that reads ids gets this
	 * field.
	 */
	public String getId() {
		return id;
	}

	public Long getPunchDatetime() {
		return punchDatetime;
	}

	public Integer getPunchDay() {
		return punchDay;
	}

	public Integer getPunchMonth() {
		return punchMonth;
	}

	public Long getPunchTime() {
		return punchTime;
	}

	public Integer getPunchWeek() {
		return punchWeek;
	}

	public Integer getPunchYear() {
		return punchYear;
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

	public Integer getSendWeek() {
		return sendWeek;
	}

	public Integer getSendYear() {
		return sendYear;
	}

	public String getSince() {
		return since;
	}

	public String getSinceList() {
		return sinceList;
	}

	public String getSmsCount() {
		return smsCount;
	}

	public String getSmstype() {
		return smstype;
	}

	public String getStudentId() {
		return studentId;
	}

	public String getTimesUuid() {
		return timesUuid;
	}

	public String getUserId() {
		return userId;
	}

	
	public void setAtttype(String atttype) {
		this.atttype = atttype;
	}

	public void setCardNo(String cardNo) {
		this.cardNo = cardNo;
	}

	public void setClassId(String classId) {
		this.classId = classId;
	}

	public void setClassList(String classList) {
		this.classList = classList;
	}

	public void setContent(String content) {
		this.content = content;
	}

	/**
	 * count is boxed and may be null; unboxing it to int without a check throws
	 * NullPointerException.
	 */
	public void setCount(Integer count) {
		this.count = count;
	}

	public void setId(String id) {
		this.id = id;
	}

	public void setPunchDatetime(Long punchDatetime) {
		this.punchDatetime = punchDatetime;
	}

	public void setPunchDay(Integer punchDay) {
		this.punchDay = punchDay;
	}

	public void setPunchMonth(Integer punchMonth) {
		this.punchMonth = punchMonth;
	}

	public void setPunchTime(Long punchTime) {
		this.punchTime = punchTime;
	}

	public void setPunchWeek(Integer punchWeek) {
		this.punchWeek = punchWeek;
	}

	public void setPunchYear(Integer punchYear) {
		this.punchYear = punchYear;
	}

	public void setSchoolId(String schoolId) {
		this.schoolId = schoolId;
	}

	/**
	 * Also changes what getImageUrl returns, since both read sendAvatarUrl.
	 */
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

	/**
	 * Also changes what getName returns, since both read sendUserName.
	 */
	public void setSendUserName(String sendUserName) {
		this.sendUserName = sendUserName;
	}

	public void setSendWeek(Integer sendWeek) {
		this.sendWeek = sendWeek;
	}

	public void setSendYear(Integer sendYear) {
		this.sendYear = sendYear;
	}

	public void setSince(String since) {
		this.since = since;
	}

	public void setSinceList(String sinceList) {
		this.sinceList = sinceList;
	}

	public void setSmsCount(String smsCount) {
		this.smsCount = smsCount;
	}

	public void setSmstype(String smstype) {
		this.smstype = smstype;
	}

	public void setStudentId(String studentId) {
		this.studentId = studentId;
	}

	public void setTimesUuid(String timesUuid) {
		this.timesUuid = timesUuid;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}

	public String getChannelId() {
		return channelId;
	}

	public void setChannelId(String channelId) {
		this.channelId = channelId;
	}

	public String getSubjectId() {
		return subjectId;
	}

	public String getAttlevel() {
		return attlevel;
	}

	public String getEntryFlag() {
		return entryFlag;
	}

	public void setSubjectId(String subjectId) {
		this.subjectId = subjectId;
	}

	public void setAttlevel(String attlevel) {
		this.attlevel = attlevel;
	}

	public void setEntryFlag(String entryFlag) {
		this.entryFlag = entryFlag;
	}

	public String getSubjectName() {
		return subjectName;
	}

	public void setSubjectName(String subjectName) {
		this.subjectName = subjectName;
	}

	public String getPhone() {
		return phone;
	}

	public void setPhone(String phone) {
		this.phone = phone;
	}

	/**
	 * Same value as getSendUserName; null until the sender name is set.
	 */
	@Override
	public String getName() {
		return this.sendUserName ;
	}

	/**
	 * Same value as getSendAvatarUrl, so list rows show the sender's avatar.
	 */
	@Override
	public String getImageUrl() {
		return this.sendAvatarUrl;
	}

	/**
	 * Returns the content field, the same value getContent gives, so list rows show the message
	 * text.
	 */
	@Override
	public String getContext() {
		return this.content;
	}

	public String getIsSms() {
		return isSms;
	}

	public void setIsSms(String isSms) {
		this.isSms = isSms;
	}

	

}
