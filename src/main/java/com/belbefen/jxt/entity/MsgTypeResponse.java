/*
 * Generic form of MsgResponse in which the caller chooses the msglist element type.
 */
package com.belbefen.jxt.entity;

import java.util.List;

public class MsgTypeResponse<T> extends BaseResponse {
	private List<T> msglist;

	public List<T> getMsglist() {
		return msglist;
	}

	public void setMsglist(List<T> msglist) {
		this.msglist = msglist;
	}

}
