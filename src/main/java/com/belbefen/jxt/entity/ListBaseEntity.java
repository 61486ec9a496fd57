/*
 * Base type for rows shown in lists. Subclasses supply a name, image URL, id and text through four
 * abstract accessors, and this class stores the display-only date, time, picture and showDate
 * values.
 */
package com.belbefen.jxt.entity;

import java.io.Serializable;

public abstract class ListBaseEntity implements Serializable {
	private static final long serialVersionUID = -4678574833435292113L;

	// /////////
	// 页面显示使用，用于显示样式
	// /////////
	private boolean showDate;
	/**
	 * NoticeResponse.formatDates fills date, time and showDate from sendDatetime; the entity
	 * classes only store them.
	 */
	private String date;
	private String time;
	private String pic;

	public abstract String getName();

	public abstract String getImageUrl();

	public abstract String getId();

	public abstract String getContext();

	public boolean isShowDate() {
		return showDate;
	}

	public String getDate() {
		return date;
	}

	public String getPic() {
		return pic;
	}

	public String getTime() {
		return time;
	}

	public void setDate(String date) {
		this.date = date;
	}

	public void setPic(String pic) {
		this.pic = pic;
	}

	public void setShowDate(boolean showDate) {
		this.showDate = showDate;
	}

	public void setTime(String time) {
		this.time = time;
	}
}
