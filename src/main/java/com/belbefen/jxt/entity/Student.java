/*
 * Holds one student record as a serializable bean of nullable fields, set through setters and
 * mostly returned unchanged by matching getters. A few getters convert or redirect values. getId
 * and getSchoolId return the string form of Integer fields, and getName repeats stuName.
 * getTargetId and getTargetName read through getId and getName, so the student can be used as a
 * selection target. getContext, getImageUrl, getStudentCount and getTotalNum return null for every
 * student. Because id and schoolId are turned into text with toString, both must be set before
 * their string getters run.
 */
package com.belbefen.jxt.entity;

import java.io.Serializable;

public class Student extends ListBaseEntity implements SelectTargetInterface, Serializable{
	/**
	 * An explicit value keeps serialized students readable for as long as this number is left
	 * unchanged.
	 */
	private static final long serialVersionUID = -5149448378493849646L;
	private String avatar;
	private Integer avatarId;
	private String cardNo1;
	private String cardNo2;
	private String cardNo3;
	private Integer cardState;
	private Integer channel;
	private Integer classId;
	private String createdAt;
	private Integer createdUserId;
	private String createdUserName;
	private String endDate1;
	private String endDate2;
	/**
	 * Stored as an Integer but exposed by getId as a String, while setId takes an Integer, so the
	 * getter and setter types differ.
	 */
	private Integer id;
	private Integer isBus;
	private Integer isWhitelist;
	private String pName1;
	private String pName2;
	private String phone1;
	private String phone2;
	private Integer reason1;
	private Integer reason2;
	private String reseve1;
	private String reseve2;
	private Integer reseve3;
	/**
	 * Uses the same Integer-in, String-out pairing as id: setSchoolId takes an Integer and
	 * getSchoolId returns its string form.
	 */
	private Integer schoolId;
	private Integer sex;
	private String since;
	private Integer sptype1;
	private Integer sptype2;
	private Integer status1;
	private Integer status2;
	/**
	 * Both getName and getStuName return this one field, so the two always agree.
	 */
	private String stuName;
	private String stuNo;
	private String stuPhone;
	private Integer stuType;
	private Integer userId;
	private Integer userId2;
	private Integer userId3;

	public String getAvatar()
	{
		return this.avatar;
	}

	public Integer getAvatarId()
	{
		return this.avatarId;
	}

	public String getCardNo1()
	{
		return this.cardNo1;
	}

	public String getCardNo2()
	{
		return this.cardNo2;
	}

	public String getCardNo3()
	{
		return this.cardNo3;
	}

	public Integer getCardState()
	{
		return this.cardState;
	}

	public Integer getChannel()
	{
		return this.channel;
	}

	public Integer getClassId()
	{
		return this.classId;
	}

	/**
	 * Always null for a student; no field backs it.
	 */
	public String getContext()
	{
		return null;
	}

	public String getCreatedAt()
	{
		return this.createdAt;
	}

	public Integer getCreatedUserId()
	{
		return this.createdUserId;
	}

	public String getCreatedUserName()
	{
		return this.createdUserName;
	}

	public String getEndDate1()
	{
		return this.endDate1;
	}

	public String getEndDate2()
	{
		return this.endDate2;
	}

	/**
	 * Calls toString on the boxed id, so an unset id makes this throw NullPointerException; for id
	 * 42 it returns "42".
	 */
	public String getId()
	{
		return this.id.toString();
	}

	public String getImageUrl()
	{
		return null;
	}

	public Integer getIsBus()
	{
		return this.isBus;
	}

	public Integer getIsWhitelist()
	{
		return this.isWhitelist;
	}

	/**
	 * Gives the same value as getStuName; this is the name that getTargetName passes on.
	 */
	public String getName()
	{
		return this.stuName;
	}

	public String getPName1()
	{
		return this.pName1;
	}

	public String getPName2()
	{
		return this.pName2;
	}

	public String getPhone1()
	{
		return this.phone1;
	}

	public String getPhone2()
	{
		return this.phone2;
	}

	public Integer getReason1()
	{
		return this.reason1;
	}

	public Integer getReason2()
	{
		return this.reason2;
	}

	public String getReseve1()
	{
		return this.reseve1;
	}

	public String getReseve2()
	{
		return this.reseve2;
	}

	public Integer getReseve3()
	{
		return this.reseve3;
	}

	/**
	 * Returns schoolId as text, so 7 becomes "7"; a null schoolId throws NullPointerException from
	 * toString.
	 */
	public String getSchoolId()
	{
		return this.schoolId.toString();
	}

	public Integer getSex()
	{
		return this.sex;
	}

	public String getSince()
	{
		return this.since;
	}

	public Integer getSptype1()
	{
		return this.sptype1;
	}

	public Integer getSptype2()
	{
		return this.sptype2;
	}

	public Integer getStatus1()
	{
		return this.status1;
	}

	public Integer getStatus2()
	{
		return this.status2;
	}

	public String getStuName()
	{
		return this.stuName;
	}

	public String getStuNo()
	{
		return this.stuNo;
	}

	public String getStuPhone()
	{
		return this.stuPhone;
	}

	public Integer getStuType()
	{
		return this.stuType;
	}

	/**
	 * Null for a single student, as is getTotalNum.
	 */
	public String getStudentCount()
	{
		return null;
	}

	/**
	 * Delegates to getId, so it has the same need for a non-null id and returns the same string.
	 */
	public String getTargetId()
	{
		return getId();
	}

	/**
	 * Delegates to getName, so the target name is stuName and stays null until setStuName is
	 * called.
	 */
	public String getTargetName()
	{
		return getName();
	}

	public String getTotalNum()
	{
		return null;
	}

	public Integer getUserId()
	{
		return this.userId;
	}

	public Integer getUserId2()
	{
		return this.userId2;
	}

	public Integer getUserId3()
	{
		return this.userId3;
	}

	public void setAvatar(String avatar)
	{
		this.avatar = avatar;
	}

	public void setAvatarId(Integer avatarId)
	{
		this.avatarId = avatarId;
	}

	public void setCardNo1(String cardNo1)
	{
		this.cardNo1 = cardNo1;
	}

	public void setCardNo2(String cardNo2)
	{
		this.cardNo2 = cardNo2;
	}

	public void setCardNo3(String cardNo3)
	{
		this.cardNo3 = cardNo3;
	}

	public void setCardState(Integer cardState)
	{
		this.cardState = cardState;
	}

	public void setChannel(Integer channel)
	{
		this.channel = channel;
	}

	public void setClassId(Integer classId)
	{
		this.classId = classId;
	}

	public void setCreatedAt(String createdAt)
	{
		this.createdAt = createdAt;
	}

	public void setCreatedUserId(Integer createdUserId)
	{
		this.createdUserId = createdUserId;
	}

	public void setCreatedUserName(String createdUserName)
	{
		this.createdUserName = createdUserName;
	}

	public void setEndDate1(String endDate1)
	{
		this.endDate1 = endDate1;
	}

	public void setEndDate2(String endDate2)
	{
		this.endDate2 = endDate2;
	}

	/**
	 * The only way to set id; getId and getTargetId depend on this being called first with a
	 * non-null value.
	 */
	public void setId(Integer id)
	{
		this.id = id;
	}

	public void setIsBus(Integer isBus)
	{
		this.isBus = isBus;
	}

	public void setIsWhitelist(Integer isWhitelist)
	{
		this.isWhitelist = isWhitelist;
	}

	public void setPName1(String pName1)
	{
		this.pName1 = pName1;
	}

	public void setPName2(String pName2)
	{
		this.pName2 = pName2;
	}

	public void setPhone1(String phone1)
	{
		this.phone1 = phone1;
	}

	public void setPhone2(String phone2)
	{
		this.phone2 = phone2;
	}

	public void setReason1(Integer reason1)
	{
		this.reason1 = reason1;
	}

	public void setReason2(Integer reason2)
	{
		this.reason2 = reason2;
	}

	public void setReseve1(String reseve1)
	{
		this.reseve1 = reseve1;
	}

	public void setReseve2(String reseve2)
	{
		this.reseve2 = reseve2;
	}

	public void setReseve3(Integer reseve3)
	{
		this.reseve3 = reseve3;
	}

	public void setSchoolId(Integer schoolId)
	{
		this.schoolId = schoolId;
	}

	public void setSex(Integer sex)
	{
		this.sex = sex;
	}

	public void setSince(String since)
	{
		this.since = since;
	}

	public void setSptype1(Integer sptype1)
	{
		this.sptype1 = sptype1;
	}

	public void setSptype2(Integer sptype2)
	{
		this.sptype2 = sptype2;
	}

	public void setStatus1(Integer status1)
	{
		this.status1 = status1;
	}

	public void setStatus2(Integer status2)
	{
		this.status2 = status2;
	}

	public void setStuName(String stuName)
	{
		this.stuName = stuName;
	}

	public void setStuNo(String stuNo)
	{
		this.stuNo = stuNo;
	}

	public void setStuPhone(String stuPhone)
	{
		this.stuPhone = stuPhone;
	}

	public void setStuType(Integer stuType)
	{
		this.stuType = stuType;
	}

	public void setUserId(Integer userId)
	{
		this.userId = userId;
	}

	public void setUserId2(Integer userId2)
	{
		this.userId2 = userId2;
	}

	public void setUserId3(Integer userId3)
	{
		this.userId3 = userId3;
	}
}
