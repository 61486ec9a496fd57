/*
 * Wraps one ActivityPxEntity as the result of a BaseResponse; the result stays null until
 * setResult is called.
 */
package com.belbefen.jxt.entity;

public class ActivityResponse extends BaseResponse {
	private ActivityPxEntity result;

	public ActivityPxEntity getResult() {
		return result;
	}

	public void setResult(ActivityPxEntity result) {
		this.result = result;
	}
}
