package com.belbefen.jxt.api;

import com.b.a.aa;
import com.b.a.ab;
import com.b.a.u;
import com.b.a.v;
import com.b.a.w;

import java.lang.reflect.Type;
import java.util.Date;

/**
 * <p>
 * 时间的json反序列
 * </p>
 * 
 */
class DateDeserializer implements v {
	final JxtApiClient api;

	DateDeserializer(JxtApiClient api) {
		this.api = api;
	}

	/**
	 * Input that is not an ab element is rejected with aa before any Date is built.
	 */
	public Date parseDate(w json, Type typeOfT, u context) {
		if (!(json instanceof ab)) {
			throw new aa("The date should be a string value");
		}
		Date date = new Date(json.d());
		return date;
	}

	@Override
	public Object b(w json, Type typeOfT, u context) {
		// Delegates to parseDate so the rejection rule lives in one place.
		return parseDate(json, typeOfT, context);
	}

}
