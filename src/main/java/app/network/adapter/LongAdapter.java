/*
 * Gson converter for Long fields that reads an empty or literal "null" string as 0L, parses other
 * values with getAsLong and writes values back as JsonPrimitive numbers.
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
 * 简介：Long类型适配器
 */
public class LongAdapter implements JsonDeserializer<Long>, JsonSerializer<Long> {

    @Override
    public Long deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
        // Failures of getAsString itself, such as on an array with several elements, are ignored
        // and left to getAsLong.
        try {
            if (json.getAsString().equals("") || json.getAsString().equals("null")) {
                //定义为Long类型,如果后台返回""或者null,则返回0
                return (long) 0;
            }
        } catch (Exception ignore) {

        }
        try {
            return json.getAsLong();
        } catch (NumberFormatException e) {
            // Example: "42" returns 42L, while "4x" ends here as JsonSyntaxException.
            throw new JsonSyntaxException(e);
        }
    }

    @Override
    public JsonElement serialize(Long src, Type typeOfSrc, JsonSerializationContext context) {
        return new JsonPrimitive(src);
    }
}
