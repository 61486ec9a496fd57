/*
 * Response holding a list of SubjectEntity items, exposed through a getter only.
 */
package com.belbefen.jxt.entity;

import java.util.List;

/**
 * Description:科目列表返回实体类
 */
public class SubjectListResponse extends BaseResponse {
	private List<SubjectEntity> subjectList;

	public List<SubjectEntity> getSubjectList() {
		return subjectList;
	}
}
