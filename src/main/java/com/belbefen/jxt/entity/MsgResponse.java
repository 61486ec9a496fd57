/*
 * Response carrying a msglist of MsgEntity records beside the fields of BaseResponse.
 */
package com.belbefen.jxt.entity;

import java.util.List;

public class MsgResponse extends BaseResponse {
	private List<MsgEntity> msglist;

	public List<MsgEntity> getMsglist() {
		return msglist;
	}

	public void setMsglist(List<MsgEntity> msglist) {
		this.msglist = msglist;
	}

}
