/*
 * Response that adds a list of scope options, each a SelectItem key/value pair.
 */
package com.belbefen.jxt.entity;

import java.util.List;

/**
 * Description:活动范围选项返回实体类
 */
public class ActivitySelectScopeResponse extends BaseResponse {
	private List<SelectItem> itemList;

	public List<SelectItem> getItemList() {
		return itemList;
	}
}
