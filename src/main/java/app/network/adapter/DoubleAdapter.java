/*
 * Gson converter for Double fields: an empty or literal "null" string reads as 0.0, anything else
 * goes through getAsDouble, and serialize wraps the value in a JsonPrimitive.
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
 * 简介：Double类型参数适配器
 */
public class DoubleAdapter implements JsonDeserializer<Double>, JsonSerializer<Double> {

    @Override
    public Double deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
        // Any exception from getAsString, such as on a JSON object, is ignored so the value still
        // reaches getAsDouble.
        try {
            if (json.getAsString().equals("") || json.getAsString().equals("null")) {//定义为double类型,如果后台返回""或者null,则返回0.00;
                return (double) 0.00;
            }
        } catch (Exception ignore) {

        }
        try {
            return json.getAsDouble();
        } catch (NumberFormatException e) {
            // Example: "abc" ends here as JsonSyntaxException, while "12.5" returns 12.5.
            throw new JsonSyntaxException(e);
        }
    }

    @Override
    public JsonElement serialize(Double src, Type typeOfSrc, JsonSerializationContext context) {
        return new JsonPrimitive(src);
    }
}
