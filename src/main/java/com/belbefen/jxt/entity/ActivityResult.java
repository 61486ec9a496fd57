/*
 * Represents one choice or result row of an activity and is the base of ActivityOption and
 * ActivityAttachment. It keeps the voted state as an int flag, 1 for voted and 0 for not, and
 * isVoted and setSelected convert between that flag and a boolean. It also holds display values
 * for a number and a percentage string. As a ListBaseEntity it exposes only an id; name, context
 * and image URL are null.
 */
package com.belbefen.jxt.entity;

import java.io.Serializable;
import java.util.Date;

public class ActivityResult extends ListBaseEntity implements Serializable {

	private static final long serialVersionUID = 1L;
	private Integer activityId;
	private Date createdAt;
	private Integer id;
	/**
	 * Starts at 0, so a new row counts as not voted until setSelected(true) or setIsvote(1) is
	 * called.
	 */
	private int isvote = 0;
	/**
	 * Defaults to 0, matching the "0%" default of percentage.
	 */
	private int number = 0; // 百分比数值显示
	/**
	 * Shown as given; nothing here derives it from number, so callers set the two values
	 * separately.
	 */
	private String percentage = "0%";// 百分比显示
	private String selectContent;
	private String selectName;
	private Integer selectPictureId;
	private String url;
	private Integer userId;
	private String userName;
	private Integer utype;
	private Integer voteOptionId;
	private String voteOptionName;

	public boolean isVoted() {
		// Only exactly 1 counts as voted; any other value stored through setIsvote, such as 2,
		// reads as not voted.
		return isvote == 1;
	}

	public Integer getActivityId() {
		return activityId;
	}

	@Override
	public String getContext() {

		return null;
	}

	public Date getCreatedAt() {
		return createdAt;
	}

	@Override
	public String getId() {
		// Converts the numeric id to text for the string-id list base. ActivityPxEntity.getVoteId
		// places this value before the '@'.
		return id.toString();
	}

	@Override
	public String getImageUrl() {
		return null;
	}

	public int getIsvote() {
		return isvote;
	}

	@Override
	public String getName() {
		return null;
	}

	public int getNumber() {
		return number;
	}

	public String getPercentage() {
		return percentage;
	}

	public String getSelectContent() {
		return selectContent;
	}

	public String getSelectName() {
		return selectName;
	}

	public Integer getSelectPictureId() {
		return selectPictureId;
	}

	/**
	 * 选择状态
	 * 
	 * @param selected
	 */
	public void setSelected(boolean selected) {
		// Maps the boolean onto the int flag so that isVoted and getIsvote agree: true stores 1,
		// false stores 0.
		if (selected) {
			isvote = 1;
		} else {
			isvote = 0;
		}
	}

	public String getUrl() {
		return url;
	}

	public Integer getUserId() {
		return userId;
	}

	public String getUserName() {
		return userName;
	}

	public Integer getUtype() {
		return utype;
	}

	public Integer getVoteOptionId() {
		return voteOptionId;
	}

	public String getVoteOptionName() {
		return voteOptionName;
	}

	public void setActivityId(Integer activityId) {
		this.activityId = activityId;
	}

	public void setCreatedAt(Date createdAt) {
		this.createdAt = createdAt;
	}

	public void setId(Integer id) {
		this.id = id;
	}

	/**
	 * Accepts any int; see isVoted for how values other than 1 are read.
	 */
	public void setIsvote(int isvote) {
		this.isvote = isvote;
	}

	public void setNumber(int number) {
		this.number = number;
	}

	public void setPercentage(String percentage) {
		this.percentage = percentage;
	}

	public void setSelectContent(String selectContent) {
		this.selectContent = selectContent;
	}

	public void setSelectName(String selectName) {
		this.selectName = selectName;
	}

	public void setSelectPictureId(Integer selectPictureId) {
		this.selectPictureId = selectPictureId;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public void setUserId(Integer userId) {
		this.userId = userId;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}

	public void setUtype(Integer utype) {
		this.utype = utype;
	}

	public void setVoteOptionId(Integer voteOptionId) {
		this.voteOptionId = voteOptionId;
	}

	public void setVoteOptionName(String voteOptionName) {
		this.voteOptionName = voteOptionName;
	}

}
