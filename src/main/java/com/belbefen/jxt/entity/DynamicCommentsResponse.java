/*
 * Response holding a list of comments; formatCommentDates turns their creation times into display
 * labels.
 */
package com.belbefen.jxt.entity;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

/**
 * Description:动态评论返回实体类
 * 
 * 
 */
public class DynamicCommentsResponse extends BaseResponse {

	private List<DynamicCommentEntity> commentList;

	/**
	 * Description:将评论日期转为格式化日期和时间
	 * 
	 */
	public void formatCommentDates() {
		// The starting value matches no formatted label, so the first comment always shows its
		// date.
		String lastDate = "";
		for (DynamicCommentEntity dc : commentList) {
			Date dt = new Date(dc.getCreatedAt());
			SimpleDateFormat sdf = new SimpleDateFormat("MM月dd日");
			dc.setDate(sdf.format(dt));
			sdf = new SimpleDateFormat("MM-dd HH:mm");
			dc.setTime(sdf.format(dt));
			// Shows the day header only when the day label differs from the previous comment's.
			// For example, comments on the 5th, 5th and 6th get true, false, true. Labels omit the
			// year.
			dc.setShowDate(!dc.getDate().equals(lastDate));
			lastDate = dc.getDate();
		}
	}

	public List<DynamicCommentEntity> getCommentList() {
		return commentList;
	}

	public void setCommentList(List<DynamicCommentEntity> commentList) {
		this.commentList = commentList;
	}
}
