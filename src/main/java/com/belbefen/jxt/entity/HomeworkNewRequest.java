/*
 * Collects the fields for publishing new homework and hands the FragmentActivity it is built with
 * to BaseRequest. Attachment ids build up in a list that the constructor creates empty.
 * getAttachmentIdsString flattens that list into one comma-separated value.
 */
package com.belbefen.jxt.entity;

import android.support.v4.app.FragmentActivity;

import java.util.ArrayList;
import java.util.List;

public class HomeworkNewRequest extends BaseRequest {
	private String since;
	private String schoolId;
	private String subjectId;
	private String subjectName;
	private String issms;
	private String publishclass;
	private String content;
	private List<String> attachmentId;

	public HomeworkNewRequest(FragmentActivity context) {
		super(context);
		this.attachmentId = new ArrayList<String>();
	}

	public String getSince() {
		return since;
	}

	public String getSchoolId() {
		return schoolId;
	}

	public String getSubjectId() {
		return subjectId;
	}

	public String getIssms() {
		return issms;
	}

	public String getPublishclass() {
		return publishclass;
	}

	public String getContent() {
		return content;
	}

	public List<String> getAttachmentId() {
		return attachmentId;
	}

	/**
	 * Joins the ids in list order with commas and no spaces: ["7", "9", "12"] gives "7,9,12", and
	 * a single id comes back unchanged. An empty list gives null, not an empty string. The list is
	 * iterated directly, so setAttachmentId must not be given null.
	 */
	public String getAttachmentIdsString() {
		String result = null;
		for (String id : this.attachmentId) {
			if (result == null) {
				result = id;
			} else {
				result = result + "," + id;
			}
		}
		return result;
	}

	public void setSince(String since) {
		this.since = since;
	}

	public void setSchoolId(String schoolId) {
		this.schoolId = schoolId;
	}

	public void setSubjectId(String subjectId) {
		this.subjectId = subjectId;
	}

	public void setIssms(String issms) {
		this.issms = issms;
	}

	public void setPublishclass(String publishclass) {
		this.publishclass = publishclass;
	}

	public void setContent(String content) {
		this.content = content;
	}

	/**
	 * Replaces the list the constructor created, so later additions made through getAttachmentId
	 * go into the new list.
	 */
	public void setAttachmentId(List<String> attachmentId) {
		this.attachmentId = attachmentId;
	}

	public String getSubjectName() {
		return subjectName;
	}

	public void setSubjectName(String subjectName) {
		this.subjectName = subjectName;
	}

}
