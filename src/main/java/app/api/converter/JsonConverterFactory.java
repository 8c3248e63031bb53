/*
 * Supplies Retrofit with response-body converters. A String result type gets the body text
 * unchanged, and every other type is parsed from that text by Gson.
 */
package app.api.converter;

import com.google.gson.Gson;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import okhttp3.ResponseBody;
import retrofit2.Converter;
import retrofit2.Retrofit;

/**
 * Replies as the raw JSON text for String results, parsed with Gson for any other result type.
 */
public class JsonConverterFactory extends Converter.Factory {

    public static JsonConverterFactory create() {
        return new JsonConverterFactory();
    }

    @Override
    public Converter<ResponseBody, ?> responseBodyConverter(Type type, Annotation[] annotations, Retrofit retrofit) {
        // This is an identity check against String.class, so only a plain String return type skips
        // Gson.
        if (type == String.class) {
            return ResponseBody::string;
        }
        // A new Gson is made for each response, and the type Retrofit passes, generic arguments
        // included, drives the parse.
        return body -> new Gson().fromJson(body.string(), type);
    }
}
