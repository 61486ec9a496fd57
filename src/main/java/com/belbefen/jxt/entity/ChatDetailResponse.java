package com.belbefen.jxt.entity;

import com.belbefen.jxt.MainApplication;
import com.belbefen.jxt.util.AppConfig;

import java.util.List;

/**
 * Description:聊天详情返回参数实体类
 * 
 * 
 */
public class ChatDetailResponse extends BaseResponse {

	private List<ChatMsgEntity> messageList;

	public void markMessageTypes() {
		// Messages sent by the logged-in user get AppConfig.sentMsgType as their type, all others
		// AppConfig.receivedMsgType. This throws if messageList, the current user or its id is null.
		for (ChatMsgEntity msg : messageList) {
			if (MainApplication.instance.getUserContext()
					.getUserEntity().getId().toString()
					.equals(msg.getSenderId())) {
				msg.setMsgType(AppConfig.sentMsgType);
			} else {
				msg.setMsgType(AppConfig.receivedMsgType);
			}
		}
	}

	public List<ChatMsgEntity> getMessageList() {
		return messageList;
	}

	public void setMessageList(List<ChatMsgEntity> messageList) {
		this.messageList = messageList;
	}
}
