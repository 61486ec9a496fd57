/*
 * Base for request objects that carry the signed-in user's login and password plus paging state.
 * The constructor copies the username and password from the UserContext held by MainApplication.
 * The application behind the passed Context must therefore be a MainApplication, or the cast
 * fails.
 */
package com.belbefen.jxt.entity;

import android.content.Context;

import com.belbefen.jxt.MainApplication;

public class BaseRequest {
	private String lastId;
	/** 用户名 */
	private String login;
	/**
	 * Paging starts at page 1, while lastId starts out null.
	 */
	private int page = 1;
	/** 密码 */
	private String password;

	public BaseRequest(Context context) {
		// Reads the credentials once, at construction; later changes to the UserContext show up
		// only if setLogin and setPassword are called.
		UserContext userContext = ((MainApplication) context.getApplicationContext()).getUserContext();
		login = userContext.getUsername();
		password = userContext.getPassword();
	}

	public String getLastId() {
		return lastId;
	}

	public String getLogin() {
		return login;
	}

	public int getPage() {
		return page;
	}

	public String getPassword() {
		return password;
	}

	public void setLastId(String lastId) {
		this.lastId = lastId;
	}

	public void setLogin(String login) {
		this.login = login;
	}

	public void setPage(int page) {
		this.page = page;
	}

	public void setPassword(String password) {
		this.password = password;
	}

}
