/*
 * Holds one behaviour-evaluation record for a student: who it concerns, who recorded it, when, and
 * good, bad and total counts. The constructor starts the count fields and color at zero, so they
 * read as 0 rather than null before any setter runs; every other field starts null. getId turns
 * the Integer id into a String. getName, getContext and getImageUrl return null rather than any
 * stored field. Nothing in the class keeps total equal to good plus bad; each count is stored
 * exactly as given.
 */
package com.belbefen.jxt.entity;

import java.io.Serializable;
import java.util.Date;

/**
 * 学生评价
 *
 */
public class StudentBeHave extends ListBaseEntity implements Serializable{

	private static final long serialVersionUID = 1L;
	
	private Integer bad;		//差评次数
	private Integer classId;
	/**
	 * An Integer with no meaning defined here; the constructor sets it to 0 and setColor replaces
	 * it as given.
	 */
	private Integer color;
	private String description; //描述
	private String division;
	/**
	 * A Long rather than an Integer, unlike the other ids in this class.
	 */
	private Long dynamicUuid;
	private Integer good;	//好评次数
	private Integer id;
	private Date operateDate; //时间
	private Integer operateUserId;
	private String operateUserName; 
	private String photo;
	private Integer resId;
	private String resourcePic;
	private String resourceRemark;
	private Integer schoolId;
	private String since;
	private Integer stuId; //学生id
	private String stuName; //学生名
	private Integer stuUserId; //学生userId
	private String teacherPic;
	private Integer total; //总次数
	private Integer type;


	/**
	 * Zeroes good, bad, total and color so callers can read or add to these counts without a null
	 * check; a later setter can still store null in them.
	 */
	public StudentBeHave(){
		good = 0;
		bad = 0;
		total = 0;
		color = 0;
	}

	public Integer getBad()
	{
		return this.bad;
	}

	public Integer getClassId()
	{
		return this.classId;
	}

	public Integer getColor()
	{
		return this.color;
	}

	public String getContext()
	{
		return null;
	}

	public String getDescription()
	{
		return this.description;
	}

	public String getDivision()
	{
		return this.division;
	}

	public Long getDynamicUuid()
	{
		return this.dynamicUuid;
	}

	public Integer getGood()
	{
		return this.good;
	}

	/**
	 * Calls toString on the boxed id, so an unset id throws NullPointerException; id 15 gives
	 * "15".
	 */
	public String getId()
	{
		return this.id.toString();
	}

	public String getImageUrl()
	{
		return null;
	}

	/**
	 * Returns null even though stuName is held; read the student's name with getStuName.
	 */
	public String getName()
	{
		return null;
	}

	public Date getOperateDate()
	{
		return this.operateDate;
	}

	public Integer getOperateUserId()
	{
		return this.operateUserId;
	}

	public String getOperateUserName()
	{
		return this.operateUserName;
	}

	public String getPhoto()
	{
		return this.photo;
	}

	public Integer getResId()
	{
		return this.resId;
	}

	public String getResourcePic()
	{
		return this.resourcePic;
	}

	public String getResourceRemark()
	{
		return this.resourceRemark;
	}

	public Integer getSchoolId()
	{
		return this.schoolId;
	}

	public String getSince()
	{
		return this.since;
	}

	public Integer getStuId()
	{
		return this.stuId;
	}

	public String getStuName()
	{
		return this.stuName;
	}

	public Integer getStuUserId()
	{
		return this.stuUserId;
	}

	public String getTeacherPic()
	{
		return this.teacherPic;
	}

	public Integer getTotal()
	{
		return this.total;
	}

	public Integer getType()
	{
		return this.type;
	}

	public void setBad(Integer bad)
	{
		this.bad = bad;
	}

	public void setClassId(Integer classId)
	{
		this.classId = classId;
	}

	public void setColor(Integer color)
	{
		this.color = color;
	}

	public void setDescription(String description)
	{
		this.description = description;
	}

	public void setDivision(String division)
	{
		this.division = division;
	}

	public void setDynamicUuid(Long dynamicUuid)
	{
		this.dynamicUuid = dynamicUuid;
	}

	public void setGood(Integer good)
	{
		this.good = good;
	}

	public void setId(Integer id)
	{
		this.id = id;
	}

	public void setOperateDate(Date operateDate)
	{
		this.operateDate = operateDate;
	}

	public void setOperateUserId(Integer operateUserId)
	{
		this.operateUserId = operateUserId;
	}

	public void setOperateUserName(String operateUserName)
	{
		this.operateUserName = operateUserName;
	}

	public void setPhoto(String photo)
	{
		this.photo = photo;
	}

	public void setResId(Integer resId)
	{
		this.resId = resId;
	}

	public void setResourcePic(String resourcePic)
	{
		this.resourcePic = resourcePic;
	}

	public void setResourceRemark(String resourceRemark)
	{
		this.resourceRemark = resourceRemark;
	}

	public void setSchoolId(Integer schoolId)
	{
		this.schoolId = schoolId;
	}

	public void setSince(String since)
	{
		this.since = since;
	}

	public void setStuId(Integer stuId)
	{
		this.stuId = stuId;
	}

	public void setStuName(String stuName)
	{
		this.stuName = stuName;
	}

	public void setStuUserId(Integer stuUserId)
	{
		this.stuUserId = stuUserId;
	}

	public void setTeacherPic(String teacherPic)
	{
		this.teacherPic = teacherPic;
	}

	public void setTotal(Integer total)
	{
		this.total = total;
	}

	public void setType(Integer type)
	{
		this.type = type;
	}

}
