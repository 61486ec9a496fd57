/*
 * Lets Gson turn a JSON value into a java.util.Date; AbstractNetworkTask.createGson registers it
 * for the Date type.
 */
package com.belbefen.jxt.util;

import com.google.gson.JsonParseException;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;

import java.lang.reflect.Type;
import java.util.Date;

class DateDeserializer implements JsonDeserializer<Date> {
    final AbstractNetworkTask owner;

    DateDeserializer(AbstractNetworkTask abstractNetworkTask) {
        this.owner = abstractNetworkTask;
    }

    public Date parseDate(JsonElement jsonElement, Type type, JsonDeserializationContext jsonDeserializationContext) {
        // Arrays and objects are rejected, and any primitive is read as a long count of
        // milliseconds since the Unix epoch, so 1000 gives one second after it.
        if (!(jsonElement instanceof JsonPrimitive)) {
            throw new JsonParseException("The date should be a string value");
        } else
            return new Date(jsonElement.getAsLong());

    }

    @Override
    public Date deserialize(JsonElement jsonElement, Type type,
                    JsonDeserializationContext jsonDeserializationContext) {
        // Gson calls this entry point, which only passes its arguments on.
        return parseDate(jsonElement, type, jsonDeserializationContext);
    }
}
