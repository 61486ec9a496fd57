/*
 * Groups a student, one behaviour record, good and bad counts and three lists into one holder. The
 * setters store the given objects and list references as they are, so later changes to a passed-in
 * list show through the getters.
 */
package com.belbefen.jxt.entity;

import java.util.List;

public class StudentBehaveInfo {

	private Student student;
	private StudentBeHave studentBeHave;
	
	/**
	 * Primitive ints, so these read 0 until set and cannot hold null, unlike the Integer counts in
	 * StudentBeHave; nothing here ties them to the sizes of goodList or badList.
	 */
	private int good;
	private int bad;
	private List<PerformanceResource> goodList;
	private List<PerformanceResource> badList;
	private List<StudentBeHave> behaveList;
	
	public int getBad() {
		return bad;
	}
	public List<PerformanceResource> getBadList() {
		return badList;
	}
	public List<StudentBeHave> getBehaveList() {
		return behaveList;
	}
	public int getGood() {
		return good;
	}
	public List<PerformanceResource> getGoodList() {
		return goodList;
	}
	public Student getStudent() {
		return student;
	}
	public StudentBeHave getStudentBeHave() {
		return studentBeHave;
	}
	public void setBad(int bad) {
		this.bad = bad;
	}
	public void setBadList(List<PerformanceResource> badList) {
		this.badList = badList;
	}
	public void setBehaveList(List<StudentBeHave> behaveList) {
		this.behaveList = behaveList;
	}
	public void setGood(int good) {
		this.good = good;
	}
	public void setGoodList(List<PerformanceResource> goodList) {
		this.goodList = goodList;
	}
	public void setStudent(Student student) {
		this.student = student;
	}
	public void setStudentBeHave(StudentBeHave studentBeHave) {
		this.studentBeHave = studentBeHave;
	}
	
	
	
}
