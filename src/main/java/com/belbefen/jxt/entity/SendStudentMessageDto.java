/*
 * Bundles a grade list, message text and a pair of group and child positions, with plain accessors
 * and no logic of its own.
 */
package com.belbefen.jxt.entity;

import java.io.Serializable;
import java.util.List;

public class SendStudentMessageDto implements Serializable {
	private static final long serialVersionUID = -2640545770665207689L;
	private List<GradeEntity> gradeList;
	private String messageContent;
	/**
	 * Both positions start at -1, which no list index can equal, so a caller can tell an unset
	 * position from a real one; nothing checks them against gradeList.
	 */
	private int groupPosition = -1;
	private int childPosition = -1;

	public int getChildPosition() {
		return childPosition;
	}

	public List<GradeEntity> getGradeList() {
		return gradeList;
	}

	public int getGroupPosition() {
		return groupPosition;
	}

	public String getMessageContent() {
		return messageContent;
	}

	public void setChildPosition(int childPosition) {
		this.childPosition = childPosition;
	}

	public void setGradeList(List<GradeEntity> gradeList) {
		this.gradeList = gradeList;
	}

	public void setGroupPosition(int groupPosition) {
		this.groupPosition = groupPosition;
	}

	public void setMessageContent(String messageContent) {
		this.messageContent = messageContent;
	}

}
