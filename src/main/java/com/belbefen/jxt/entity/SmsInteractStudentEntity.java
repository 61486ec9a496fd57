/*
 * Carries a flat record of sending, answer, correction and student fields through plain getters
 * and setters, for display as a ListBaseEntity row. Its only logic maps the correctGrade text onto
 * an Android color resource and a string resource, so a view can tint and label a grade from the
 * same field. getId turns the numeric id into the String the base type expects, while getContext,
 * getImageUrl and getName return null. Fields default to null except subjectId, which starts at 0.
 */
package com.belbefen.jxt.entity;

import com.belbefen.jxt.R;

import java.util.Date;

public class SmsInteractStudentEntity extends ListBaseEntity
 {

	/**
	 * The answer fields (text, time, up to three file ids and the answering user's id) are
	 * independent; nothing here requires them to be set together.
	 */
	private String answerContent;
    private Date answerDatetime;
    private Integer answerFileId1;
    private Integer answerFileId2;
    private Integer answerFileId3;
    private Integer answerUserId;
    private Integer channelId;
    private Integer classId;
    private String classList;
    private String className;
    private String content;
    private Date correctDate;
    private String correctGrade;
    private String correctRemark;
    private Integer correctUserId;
    private String correctUserName;
    /**
     * count and smsCount are separate Integer fields, and setting one does not change the other.
     */
    private Integer count;
    private Long dynamicUuid;
    /**
     * Three fixed file-id slots rather than a list; unused slots stay null.
     */
    private Integer fileId1;
    private Integer fileId2;
    private Integer fileId3;
    private Integer flag;
    private Integer id;
    private Integer isSms;
    private String phone;
    private Date readedAt;
    private Integer schoolId;
    private String sendAvatarUrl;
    /**
     * The send moment is kept both as Date values and as separate year, month and day integers;
     * the setters do not keep them in step, so whoever fills the object must set each one.
     */
    private Date sendDatetime;
    private Integer sendDay;
    private Integer sendMonth;
    private Date sendTime;
    private Integer sendUserId;
    private String sendUserName;
    private Integer sendYear;
    private String since;
    private String sinceList;
    private Integer smsCount;
    private Integer smstype;
    private Integer state;
    /**
     * The only field with a default: getSubjectId returns 0 rather than null until set, though
     * setSubjectId(null) can still make it null.
     */
    private Integer subjectId=0;
    private String subjectName;
    private Long timesUuid;
    private Integer userId;
    /**
     * A Student object is held alongside studentId and studentName as plain strings; setStudent
     * does not fill those two, nor they it.
     */
    private Student student;
    private String studentId;
    private String studentName;
	public String getAnswerContent() {
		return answerContent;
	}
	public Date getAnswerDatetime() {
		return answerDatetime;
	}
	public Integer getAnswerFileId1() {
		return answerFileId1;
	}
	public Integer getAnswerFileId2() {
		return answerFileId2;
	}
	public Integer getAnswerFileId3() {
		return answerFileId3;
	}
	public Integer getAnswerUserId() {
		return answerUserId;
	}
	public Integer getChannelId() {
		return channelId;
	}
	public Integer getClassId() {
		return classId;
	}
	public String getClassList() {
		return classList;
	}
	public String getClassName() {
		return className;
	}
	public String getContent() {
		return content;
	}
	/**
	 * Returns null for this ListBaseEntity member; getImageUrl and getName below do the same.
	 */
	@Override
	public String getContext() {
	return null;
	}
	public Date getCorrectDate() {
		return correctDate;
	}
	public String getCorrectGrade() {
		return correctGrade;
	}
	/**
	 * Picks a color by exact text match of correctGrade, tested in order: "优秀" gives green, "良好"
	 * blue, "合格" mainbackgroundcolor, "需努力" red, and any other text or null falls through to
	 * black_half. equals is called on the literal, so a null grade cannot throw. For example "良好"
	 * fails the first test and returns R.color.blue. Keep these words in step with
	 * getCorrectGradeString.
	 */
	public int getCorrectGradeColor() {
		return "优秀".equals(correctGrade) ? R.color.green
				: "良好".equals(correctGrade) ? R.color.blue
						: "合格".equals(correctGrade) ? R.color.mainbackgroundcolor
								: "需努力".equals(correctGrade) ? R.color.red
										: R.color.black_half;
	}
	/**
	 * Same four-way match as getCorrectGradeColor, returning a string resource id instead: the
	 * btn_homework_great, good, common or needto label, or blackspace when the grade is null or
	 * none of the four words.
	 */
	public int getCorrectGradeString() {
		return "优秀".equals(correctGrade) ? R.string.btn_homework_great
				: "良好".equals(correctGrade) ? R.string.btn_homework_good
						: "合格".equals(correctGrade) ? R.string.btn_homework_common
								: "需努力".equals(correctGrade) ? R.string.btn_homework_needto
										: R.string.blackspace;
	}
	public String getCorrectRemark() {
		return correctRemark;
	}
	public Integer getCorrectUserId() {
		return correctUserId;
	}
	public String getCorrectUserName() {
		return correctUserName;
	}
	public Integer getCount() {
		return count;
	}
	/**
	 * dynamicUuid and timesUuid are Long, so values beyond the Integer range fit.
	 */
	public Long getDynamicUuid() {
		return dynamicUuid;
	}
	public Integer getFileId1() {
		return fileId1;
	}
	public Integer getFileId2() {
		return fileId2;
	}
	public Integer getFileId3() {
		return fileId3;
	}
	public Integer getFlag() {
		return flag;
	}
	/**
	 * Converts the Integer id to text for the base type; id must be set first, since toString on a
	 * null id throws NullPointerException.
	 */
	@Override
	public String getId() {
		return id.toString();
	}
	@Override
	public String getImageUrl() {
		return null;
	}
	public Integer getIsSms() {
		return isSms;
	}
	@Override
	public String getName() {
		return null;
	}
	public String getPhone() {
		return phone;
	}
	public Date getReadedAt() {
		return readedAt;
	}
	public Integer getSchoolId() {
		return schoolId;
	}
	public String getSendAvatarUrl() {
		return sendAvatarUrl;
	}
	public Date getSendDatetime() {
		return sendDatetime;
	}
	public Integer getSendDay() {
		return sendDay;
	}
	public Integer getSendMonth() {
		return sendMonth;
	}
	public Date getSendTime() {
		return sendTime;
	}
	public Integer getSendUserId() {
		return sendUserId;
	}
	public String getSendUserName() {
		return sendUserName;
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
	public Integer getSmsCount() {
		return smsCount;
	}
	public Integer getSmstype() {
		return smstype;
	}
	public Integer getState() {
		return state;
	}
	public Student getStudent() {
		return student;
	}
	public String getStudentId() {
		return studentId;
	}
	public String getStudentName() {
		return studentName;
	}
	public Integer getSubjectId() {
		return subjectId;
	}
	public String getSubjectName() {
		return subjectName;
	}
	public Long getTimesUuid() {
		return timesUuid;
	}
	public Integer getUserId() {
		return userId;
	}
	public void setAnswerContent(String answerContent) {
		this.answerContent = answerContent;
	}
	public void setAnswerDatetime(Date answerDatetime) {
		this.answerDatetime = answerDatetime;
	}
	public void setAnswerFileId1(Integer answerFileId1) {
		this.answerFileId1 = answerFileId1;
	}
	public void setAnswerFileId2(Integer answerFileId2) {
		this.answerFileId2 = answerFileId2;
	}
	public void setAnswerFileId3(Integer answerFileId3) {
		this.answerFileId3 = answerFileId3;
	}
	public void setAnswerUserId(Integer answerUserId) {
		this.answerUserId = answerUserId;
	}
	public void setChannelId(Integer channelId) {
		this.channelId = channelId;
	}
	public void setClassId(Integer classId) {
		this.classId = classId;
	}
	public void setClassList(String classList) {
		this.classList = classList;
	}
	public void setClassName(String className) {
		this.className = className;
	}
	public void setContent(String content) {
		this.content = content;
	}
	public void setCorrectDate(Date correctDate) {
		this.correctDate = correctDate;
	}
	/**
	 * The text set here drives both getCorrectGradeColor and getCorrectGradeString; it must equal
	 * one of the four grade words exactly, spaces included, to get a grade-specific resource.
	 */
	public void setCorrectGrade(String correctGrade) {
		this.correctGrade = correctGrade;
	}
	public void setCorrectRemark(String correctRemark) {
		this.correctRemark = correctRemark;
	}
	public void setCorrectUserId(Integer correctUserId) {
		this.correctUserId = correctUserId;
	}
	public void setCorrectUserName(String correctUserName) {
		this.correctUserName = correctUserName;
	}
	public void setCount(Integer count) {
		this.count = count;
	}
	public void setDynamicUuid(Long dynamicUuid) {
		this.dynamicUuid = dynamicUuid;
	}
	public void setFileId1(Integer fileId1) {
		this.fileId1 = fileId1;
	}
	public void setFileId2(Integer fileId2) {
		this.fileId2 = fileId2;
	}
	public void setFileId3(Integer fileId3) {
		this.fileId3 = fileId3;
	}
	public void setFlag(Integer flag) {
		this.flag = flag;
	}
	public void setId(Integer id) {
		this.id = id;
	}
	public void setIsSms(Integer isSms) {
		this.isSms = isSms;
	}
	public void setPhone(String phone) {
		this.phone = phone;
	}
	public void setReadedAt(Date readedAt) {
		this.readedAt = readedAt;
	}
	public void setSchoolId(Integer schoolId) {
		this.schoolId = schoolId;
	}
	public void setSendAvatarUrl(String sendAvatarUrl) {
		this.sendAvatarUrl = sendAvatarUrl;
	}
	public void setSendDatetime(Date sendDatetime) {
		this.sendDatetime = sendDatetime;
	}
	public void setSendDay(Integer sendDay) {
		this.sendDay = sendDay;
	}
	public void setSendMonth(Integer sendMonth) {
		this.sendMonth = sendMonth;
	}
	public void setSendTime(Date sendTime) {
		this.sendTime = sendTime;
	}
	public void setSendUserId(Integer sendUserId) {
		this.sendUserId = sendUserId;
	}
	public void setSendUserName(String sendUserName) {
		this.sendUserName = sendUserName;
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
	public void setSmsCount(Integer smsCount) {
		this.smsCount = smsCount;
	}
	public void setSmstype(Integer smstype) {
		this.smstype = smstype;
	}
	public void setState(Integer state) {
		this.state = state;
	}
	public void setStudent(Student student) {
		this.student = student;
	}
	public void setStudentId(String studentId) {
		this.studentId = studentId;
	}
	public void setStudentName(String studentName) {
		this.studentName = studentName;
	}
	public void setSubjectId(Integer subjectId) {
		this.subjectId = subjectId;
	}
	public void setSubjectName(String subjectName) {
		this.subjectName = subjectName;
	}
	public void setTimesUuid(Long timesUuid) {
		this.timesUuid = timesUuid;
	}
	public void setUserId(Integer userId) {
		this.userId = userId;
	}
    
   
}
