/*
 * Serializable grade with its name, its classes and a selection flag that setSelected spreads to
 * every class.
 */
package com.belbefen.jxt.entity;

import java.io.Serializable;
import java.util.List;

public class GradeEntity implements Serializable {
	private static final long serialVersionUID = -893333959275854433L;
	/**
	 * 年级名称
	 */
	private String gradeName;
	/**
	 * 班级
	 */
	private List<SchoolClass> classList;
	/**
	 * 是否选中标志
	 */
	private boolean selected;

	public boolean isSelected() {
		return selected;
	}

	public List<SchoolClass> getClassList() {
		return classList;
	}

	public String getGradeName() {
		return gradeName;
	}

	public void setClassList(List<SchoolClass> classList) {
		this.classList = classList;
	}

	public void setGradeName(String gradeName) {
		this.gradeName = gradeName;
	}

	/**
	 * Applies the flag to every class; for example, selecting a grade with three classes marks all
	 * three. A null classList throws NullPointerException, and isSelected is never recomputed from
	 * the classes.
	 */
	public void setSelected(boolean selected) {
		this.selected = selected;
		for (SchoolClass clazz : classList) {
			clazz.setSelected(selected);
		}
	}
}
