package com.belbefen.jxt.entity;

/**
 * 可选择对象接口
 * 
 */
public interface SelectTargetInterface {
	/**
	 * Id and display label of a selectable target. Every value here is a String.
	 */
	String getTargetId();

	String getTargetName();

	/**
	 * @return the schoolId
	 */
	String getSchoolId();

	/**
	 * @return the studentCount
	 */
	String getStudentCount();

	/**
	 * @return the totalNum
	 */
	String getTotalNum();
}
