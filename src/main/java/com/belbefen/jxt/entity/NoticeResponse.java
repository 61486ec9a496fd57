/*
 * Response carrying a list of notices that can turn each notice's sendDatetime into its display
 * date fields.
 */
package com.belbefen.jxt.entity;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class NoticeResponse extends BaseResponse {
	private List<NoticeEntity> msglist;

	/**
	 * Formats with the default time zone and sets showDate only when a notice's MM月dd日 day differs
	 * from the previous one. For example, days 03-05, 03-05 and 03-06 give true, false, true.
	 * msglist and each sendDatetime must be non-null.
	 */
	public void formatDates() {
		String lastDate = "";
		for (NoticeEntity entity : this.msglist) {
			Date date = new Date(entity.getSendDatetime());
			SimpleDateFormat sf = new SimpleDateFormat("MM月dd日");
			SimpleDateFormat sf1 = new SimpleDateFormat("MM-dd HH:mm");
			entity.setDate(sf.format(date));
			entity.setTime(sf1.format(date));
			boolean isShow = !entity.getDate().equals(lastDate);
			entity.setShowDate(isShow);
			lastDate = entity.getDate();
		}
	}

	public List<NoticeEntity> getMsglist() {
		return msglist;
	}

	public void setMsglist(List<NoticeEntity> msglist) {
		this.msglist = msglist;
	}

}
