/*
 * String-to-string parameter map that starts out holding the current user's login and password.
 */
package com.belbefen.jxt.entity;

import com.belbefen.jxt.MainApplication;

import java.util.HashMap;

public class JxtParamMap extends HashMap<String, String>{
	

	private static final long serialVersionUID = -571428038910554341L;

	/**
	 * Needs MainApplication.instance and its user context to exist. The two values are copied now,
	 * so later credential changes need a new map.
	 */
	public JxtParamMap() {
		UserContext userContext = MainApplication.instance.getUserContext();

		this.put("login", userContext.getUsername());
		this.put("password", userContext.getPassword());

	}
}
