/*
 * Plain code/msg holder that the other responses extend. code is a String, so success checks
 * compare it with equals("0").
 */
package com.belbefen.jxt.entity;

/**
 * Description:返回实体的基类, code "0" 表示成功, 否则 msg 为服务器的提示
 */
public class BaseResponse {
	private String code;
	private String msg;

	public String getCode() {
		return code;
	}

	public String getMsg() {
		return msg;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public void setMsg(String msg) {
		this.msg = msg;
	}
}
