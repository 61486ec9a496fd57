/*
 * Holds one subject as string fields plus a Boolean checked flag, and is declared a
 * SelectTargetInterface. Its getTargetId, getTargetName, getStudentCount and getTotalNum all
 * return null, so the subject's id and name can be read only through getId and getName. Scores and
 * ids are kept as strings and are never parsed.
 */
package com.belbefen.jxt.entity;

import java.io.Serializable;

public class SubjectEntity implements SelectTargetInterface, Serializable {
	private static final long serialVersionUID = -8656319429435720773L;
	
	/**
	 * A boxed Boolean, so it is null rather than false until setChecked runs; unboxing a null into
	 * a boolean throws NullPointerException.
	 */
	private Boolean checked;
	private String id;
	private String name;
	private String remark;
	private String rtype;
	private String rtypeArray;
	private String schoolId;
	private String scorea;
	private String scoreb;

	public Boolean getChecked(){
		return this.checked;
	}

	public String getId()
	{
		return this.id;
	}

	public String getName()
	{
		return this.name;
	}

	public String getRemark()
	{
		return this.remark;
	}

	public String getRtype()
	{
		return this.rtype;
	}

	public String getRtypeArray()
	{
		return this.rtypeArray;
	}

	public String getSchoolId()
	{
		return this.schoolId;
	}

	public String getScorea()
	{
		return this.scorea;
	}

	public String getScoreb()
	{
		return this.scoreb;
	}

	public String getStudentCount()
	{
		return null;
	}

	/**
	 * Returns null even when id is set; getId holds the value.
	 */
	public String getTargetId()
	{
		return null;
	}

	public String getTargetName()
	{
		return null;
	}

	public String getTotalNum()
	{
		return null;
	}

	public void setChecked(Boolean checked)
	{
		this.checked = checked;
	}

	public void setId(String id)
	{
		this.id = id;
	}

	public void setName(String name)
	{
		this.name = name;
	}

	public void setRemark(String remark)
	{
		this.remark = remark;
	}

	public void setRtype(String rtype)
	{
		this.rtype = rtype;
	}

	public void setRtypeArray(String rtypeArray)
	{
		this.rtypeArray = rtypeArray;
	}

	public void setSchoolId(String schoolId)
	{
		this.schoolId = schoolId;
	}

	public void setScorea(String scorea)
	{
		this.scorea = scorea;
	}

	public void setScoreb(String scoreb)
	{
		this.scoreb = scoreb;
	}

}
