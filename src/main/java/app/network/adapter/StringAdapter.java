/*
 * Gson stream adapter for String: JSON null and the text "null" read as an empty string, while
 * Java null is written as JSON null.
 */
package app.network.adapter;

import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

/**
 * 简介：字符串适配器
 */
public class StringAdapter extends TypeAdapter<String> {

    @Override
    public String read(JsonReader reader) throws IOException {
        if (reader.peek() == JsonToken.NULL) {
            /*将包含null值转换为""*/
            reader.nextNull();
            return "";
        }
        /*将包含"null"转换为""*/
        String string = reader.nextString();
        // nextString also accepts a number token and returns its text, so 42 reads as "42"; only
        // the exact lowercase "null" becomes empty.
        if (string.equals("null")) {
            return "";
        }
        return string;
    }

    @Override
    public void write(JsonWriter writer, String value) throws IOException {
        /*将字符串正常写*/
        if (value == null) {
            writer.nullValue();
            return;
        }
        writer.value(value);
    }
}
