/*
 * Behaviour summary for one class: total praise and criticism counts, per-student behaviour
 * entries, and praise and criticism broken down by category.
 */
package com.belbefen.jxt.entity;

import java.util.List;

/**
 * 班级行为明细实体
 * 
 * 
 */
public class ClassBehaveInfo {

	private SchoolClass classzz;
	/**
	 * Counts start at 0 and change only through the setters; nothing here recomputes them from the
	 * lists.
	 */
	private int good = 0; // 表扬次数
	private int bad = 0;// 批评次数
	/**
	 * The lists stay null until set, so readers must handle a missing list.
	 */
	private List<StudentBeHave> behaveList; // 学生列表
	private List<PerformanceResource> goodList; // 分类表扬列表
	private List<PerformanceResource> badList; // 分类批评列表

	public int getBad() {
		return bad;
	}

	public List<PerformanceResource> getBadList() {
		return badList;
	}

	public List<StudentBeHave> getBehaveList() {
		return behaveList;
	}

	public SchoolClass getClasszz() {
		return classzz;
	}

	public int getGood() {
		return good;
	}

	public List<PerformanceResource> getGoodList() {
		return goodList;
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

	public void setClasszz(SchoolClass classzz) {
		this.classzz = classzz;
	}

	public void setGood(int good) {
		this.good = good;
	}

	public void setGoodList(List<PerformanceResource> goodList) {
		this.goodList = goodList;
	}

}
