/*
 * Response whose activity list is only read here; it has no setter.
 */
package com.belbefen.jxt.entity;

import java.util.List;

/**
 * Description:活动列表返回实体类
 */
public class ActivityListResponse extends BaseResponse {
	private List<Activity> activityList;

	public List<Activity> getActivityList() {
		return activityList;
	}
}
