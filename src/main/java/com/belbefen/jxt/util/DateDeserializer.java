package com.belbefen.jxt.util;

import com.b.a.aa;
import com.b.a.ab;
import com.b.a.u;
import com.b.a.v;
import com.b.a.w;

import java.lang.reflect.Type;
import java.util.Date;

class DateDeserializer implements v {
    final AbstractNetworkTask owner;

    DateDeserializer(AbstractNetworkTask abstractNetworkTask) {
        this.owner = abstractNetworkTask;
    }

    public Date parseDate(w jsonElement, Type type, u jsonDeserializationContext) {
        if (!(jsonElement instanceof ab)) {
            throw new aa("The date should be a string value");
        } else
            return new Date(jsonElement.d());

    }

    @Override
    public Object b(w jsonElement, Type type,
                    u jsonDeserializationContext) {
        return parseDate(jsonElement, type, jsonDeserializationContext);
    }
}
