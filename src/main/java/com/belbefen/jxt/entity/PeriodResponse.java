/*
 * Response holding periods as a HashMap from String keys to String values, beside the fields of
 * BaseResponse.
 */
package com.belbefen.jxt.entity;

import java.util.HashMap;

public class PeriodResponse extends BaseResponse {

	private HashMap<String,String> periods;

	public HashMap<String, String> getPeriods() {
		return periods;
	}

	public void setPeriods(HashMap<String, String> periods) {
		this.periods = periods;
	}
	
}
