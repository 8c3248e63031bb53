/*
 * Gson converter for Integer fields: an empty or literal "null" string reads as 0, other values
 * are parsed by getAsInt, and serialize wraps the value in a JsonPrimitive.
 */
package app.network.adapter;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;
import com.google.gson.JsonSyntaxException;

import java.lang.reflect.Type;

/**
 * 简介：Int类型参数适配器
 */
public class IntegerAdapter implements JsonDeserializer<Integer>,
        JsonSerializer<Integer> {

    @Override
    public Integer deserialize(JsonElement json, Type typeOfT,
                               JsonDeserializationContext context) throws JsonParseException {
        try {
            // The match is exact and case-sensitive, so "NULL" or " " is not mapped to 0 and goes
            // on to getAsInt.
            if (json.getAsString().equals("") || json.getAsString().equals("null")) {//定义为int类型,如果后台返回""或者null,则返回0
                return 0;
            }
        } catch (Exception ignore) {
        }
        try {
            return json.getAsInt();
        } catch (NumberFormatException e) {
            // A NumberFormatException, for example from "x1", is rewrapped as Gson's
            // JsonSyntaxException.
            throw new JsonSyntaxException(e);
        }
    }

    @Override
    public JsonElement serialize(Integer integer, Type typeOfSrc, JsonSerializationContext context) {
        return new JsonPrimitive(integer);
    }
}
