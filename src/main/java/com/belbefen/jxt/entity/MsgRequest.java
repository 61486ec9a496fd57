/*
 * Request type that adds nothing to BaseRequest except a constructor taking a Context.
 */
package com.belbefen.jxt.entity;

import android.content.Context;

public class MsgRequest extends BaseRequest {

	public MsgRequest(Context context) {
		super(context);
	}

}
