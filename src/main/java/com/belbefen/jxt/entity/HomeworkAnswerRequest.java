/*
 * Parameters for submitting a student's homework answer: text content, homework uuid, student id,
 * and attachment ids that getAttachmentIdsString joins into one comma-separated string.
 */
package com.belbefen.jxt.entity;

import android.support.v4.app.FragmentActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * Description:作业回答请求参数实体类
 * 
 * 
 */
public class HomeworkAnswerRequest extends BaseRequest {

	private String content;
	private Long uuid;// 作业ID
	private String studentId;
	/**
	 * Starts as an empty list, so ids can be added without calling the setter.
	 */
	private List<String> attachmentIds = new ArrayList<String>();// 附件ID

	public HomeworkAnswerRequest(FragmentActivity context) {
		super(context);
	}

	public List<String> getAttachmentIds() {
		return attachmentIds;
	}

	/**
	 * Description:获取格式为多个ID以","分开的字符串
	 *
	 */
	public String getAttachmentIdsString() {
		// Returns null when the list is empty; otherwise joins the ids in list order, so
		// ["7","9","12"] gives "7,9,12". A null list set through setAttachmentIds throws
		// NullPointerException.
		String ret = null;
		for (String id : attachmentIds) {
			if (ret == null) {
				ret = id;
			} else {
				ret = String.format("%s,%s", ret, id);
			}
		}
		return ret;
	}

	public String getContent() {
		return content;
	}

	public String getStudentId() {
		return studentId;
	}

	public Long getUuid() {
		return uuid;
	}

	public void setAttachmentIds(List<String> attachmentIds) {
		this.attachmentIds = attachmentIds;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public void setStudentId(String studentId) {
		this.studentId = studentId;
	}

	public void setUuid(Long uuid) {
		this.uuid = uuid;
	}
}
