/*
 * Serializable record of one chat message: ids, sender and receiver, send time in epoch
 * milliseconds, content, and per-message type and status. getDate turns the send time into display
 * text.
 */
package com.belbefen.jxt.entity;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Description:历史聊天信息实体类
 * 
 * 
 */
public class ChatMsgEntity implements Serializable {
	/**
	 * Kept fixed so previously serialized instances still deserialize; changing it makes Java
	 * reject them with InvalidClassException.
	 */
	private static final long serialVersionUID = 1138571446711709412L;
	/**
	 * 消息ID
	 */
	private String id;
	/**
	 * 发件人ID
	 */
	private String senderId;
	/**
	 * 接收者Id
	 */
	private String receiverId;
	/**
	 * 用户Id
	 */
	private String userId;
	/**
	 * 朋友ID
	 */
	private String friendId;
	/**
	 * 发件日期
	 */
	private Long createdAt;
	/**
	 * 阅读时间
	 */
	private String readedAt;

	/**
	 * 消息内容
	 */
	private String content;
	/**
	 * 信息类型
	 */
	private int MsgType;
	/**
	 * 消息状态
	 */
	private int MsgStatus;

	public String getContent() {
		return content;
	}

	public Long getCreatedAt() {
		return createdAt;
	}

	/**
	 * Formats createdAt as month-day hour:minute in the device's default time zone; a null
	 * createdAt throws NullPointerException when unboxed for the Date constructor.
	 */
	public CharSequence getDate() {
		Date dt = new Date(createdAt);
		// A new formatter is built on each call, so no SimpleDateFormat instance is shared between
		// calls or threads.
		SimpleDateFormat sdf = new SimpleDateFormat("MM-dd HH:mm");

		return sdf.format(dt);
	}

	public String getFriendId() {
		return friendId;
	}

	public String getId() {
		return id;
	}

	public int getMsgStatus() {
		return MsgStatus;
	}

	/**
	 * ChatDetailResponse.markMessageTypes sets this to AppConfig.sentMsgType when senderId equals
	 * the logged-in user's id, and to AppConfig.receivedMsgType otherwise.
	 */
	public int getMsgType() {
		return MsgType;
	}

	public String getReadedAt() {
		return readedAt;
	}

	public String getReceiverId() {
		return receiverId;
	}

	public String getSenderId() {
		return senderId;
	}

	public String getUserId() {
		return userId;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public void setCreatedAt(Long createdAt) {
		this.createdAt = createdAt;
	}

	public void setFriendId(String friendId) {
		this.friendId = friendId;
	}

	public void setId(String id) {
		this.id = id;
	}

	public void setMsgStatus(int msgStatus) {
		MsgStatus = msgStatus;
	}

	public void setMsgType(int msgType) {
		MsgType = msgType;
	}

	public void setReadedAt(String readedAt) {
		this.readedAt = readedAt;
	}

	public void setReceiverId(String receiverId) {
		this.receiverId = receiverId;
	}

	public void setSenderId(String senderId) {
		this.senderId = senderId;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}
}
