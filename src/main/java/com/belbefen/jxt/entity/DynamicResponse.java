/*
 * Response holding a list of dynamic posts; formatDynamicDates turns their creation times into day
 * labels, times and day-header flags.
 */
package com.belbefen.jxt.entity;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

/**
 * Description:动态返回实体类
 * 
 * 
 */
public class DynamicResponse extends BaseResponse {

	private List<DynamicEntity> dynamiclist;

	/**
	 * Description:将动态日期转为格式化日期和时间
	 * 
	 */
	public void formatDynamicDates() {
		String lastDate = "";
		// Walks the list in its given order; a null dynamiclist throws NullPointerException.
		for (DynamicEntity dy : dynamiclist) {
			Date dt = new Date(dy.getCreatedAt());
			SimpleDateFormat sdf = new SimpleDateFormat("MM月dd日");
			dy.setDate(sdf.format(dt));
			sdf = new SimpleDateFormat("MM-dd HH:mm");
			dy.setTime(sdf.format(dt));
			// True only when this post's day label differs from the previous one's, so a run of
			// same-day posts shows one header.
			dy.setShowDate(!dy.getDate().equals(lastDate));
			lastDate = dy.getDate();
		}
	}

	public List<DynamicEntity> getDynamiclist() {
		return dynamiclist;
	}

	public void setDynamiclist(List<DynamicEntity> dynamiclist) {
		this.dynamiclist = dynamiclist;
	}
}
