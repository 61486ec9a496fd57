/*
 * Request that adds a uuid, a state and a class id to BaseRequest.
 */
package com.belbefen.jxt.entity;

public class HomeworkStudentRequest extends BaseRequest{
	/**
	 * Primitive, so it reads 0 until set, while state and classId read null.
	 */
	private long uuid;
	private Integer state;
	private String classId;
	
	public String getClassId() {
		return classId;
	}
	public Integer getState() {
		return state;
	}
	public long getUuid() {
		return uuid;
	}
	public void setClassId(String classId) {
		this.classId = classId;
	}
	public void setState(Integer state) {
		this.state = state;
	}
	public void setUuid(long uuid) {
		this.uuid = uuid;
	}
	/**
	 * Protected and passes a null context to BaseRequest, so only subclasses and same-package code
	 * can construct it.
	 */
	protected HomeworkStudentRequest() {
		super(null);
	}
	
	
}
