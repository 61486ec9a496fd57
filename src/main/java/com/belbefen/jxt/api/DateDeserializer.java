package com.belbefen.jxt.api;

import com.google.gson.JsonParseException;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;

import java.lang.reflect.Type;
import java.util.Date;

/**
 * <p>
 * 时间的json反序列
 * </p>
 * 
 */
class DateDeserializer implements JsonDeserializer<Date> {
	final JxtApiClient api;

	DateDeserializer(JxtApiClient api) {
		this.api = api;
	}

	/**
	 * Input that is not a JsonPrimitive element is rejected with JsonParseException before any Date is built.
	 */
	public Date parseDate(JsonElement json, Type typeOfT, JsonDeserializationContext context) {
		if (!(json instanceof JsonPrimitive)) {
			throw new JsonParseException("The date should be a string value");
		}
		return new Date(json.getAsLong());
	}

	@Override
	public Date deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) {
		// Delegates to parseDate so the rejection rule lives in one place.
		return parseDate(json, typeOfT, context);
	}

}
