/*
 * Maps any Throwable from a network call to an ApiException that carries one of the numeric codes
 * below and a short user-facing message. HTTP errors are keyed by status code, parse failures from
 * Gson, org.json or Android parsing become PARSE_ERROR, connection and certificate failures get
 * their own codes, and anything else becomes ERROR.
 */
package app.network.error;

import android.net.ParseException;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.google.gson.JsonParseException;
import com.jakewharton.retrofit2.adapter.rxjava2.HttpException;

import okhttp3.ResponseBody;

import java.io.IOException;
import java.net.ConnectException;

import javax.net.ssl.SSLHandshakeException;

import org.json.JSONException;

/**
 * 简介：异常处理
 */
public class ExceptionHandler {

    //未知错误
    public static final int ERROR = 1000;
    //解析错误
    public static final int PARSE_ERROR = 1001;
    //网络问题
    public static final int BAD_NETWORK = 1002;
    //服务器错误
    public static final int SERVER_ERROR = 1003;
    //证书验证失败
    public static final int SSL_ERROR = 1005;

    /**
     * Exception handed back to callers; super(throwable) keeps the original failure as the cause.
     */
    public static class ApiException extends Exception {
        public int code;
        /**
         * Separate from getMessage(), which returns the cause's text; callers must read this field
         * for the mapped message, and it may be null after a 401.
         */
        public String message;

        /**
         * Only code is set here; message is assigned by toApiException after construction.
         */
        public ApiException(Throwable throwable, int code) {
            super(throwable);
            this.code = code;
        }
    }

    public static ApiException toApiException(Throwable throwable) {
        if (throwable instanceof HttpException) {
            HttpException httpException = (HttpException) throwable;
            // Every HTTP status keeps code SERVER_ERROR and only message varies, e.g. 503 gives
            // "服务不可用" and an unlisted 418 falls to the default "网络错误".
            ApiException apiException = new ApiException(throwable, SERVER_ERROR);
            switch (httpException.code()) {
                case 401: {
                    // A 401 takes its message from the "message" key of the JSON error body. The
                    // body can be read only once. If there is no body, or it is empty or not a JSON
                    // object, message stays null.
                    ResponseBody errorBody = httpException.response().errorBody();
                    if (errorBody != null) {
                        try {
                            JSONObject jsonObject = (JSONObject) JSON.parse(errorBody.string());
                            apiException.message = jsonObject.getString("message");
                        } catch (IOException | RuntimeException e) {
                            e.printStackTrace();
                        }
                    }
                }
                break;
                case 403: {
                    apiException.message = "服务禁止访问";
                }
                break;
                case 404: {
                    apiException.message = "服务不存在";
                }
                break;
                case 408: {
                    apiException.message = "请求超时";
                }
                break;
                case 500: {
                    apiException.message = "服务器内部错误";
                }
                break;
                case 502:
                case 503: {
                    apiException.message = "服务不可用";
                }
                break;
                case 504: {
                    apiException.message = "网关超时";
                }
                break;
                default: {
                    apiException.message = "网络错误";
                }
            }
            return apiException;
        } else if (throwable instanceof JsonParseException || throwable instanceof JSONException || throwable instanceof ParseException) {
            // JsonParseException also covers JsonSyntaxException, so parse failures raised by the
            // number adapters land here.
            ApiException apiException = new ApiException(throwable, PARSE_ERROR);
            apiException.message = "解析错误";
            return apiException;
        } else if (throwable instanceof ConnectException) {
            // Other I/O failures, such as a socket timeout, match none of these branches and end
            // as ERROR.
            ApiException apiException = new ApiException(throwable, BAD_NETWORK);
            apiException.message = "连接失败";
            return apiException;
        } else if (throwable instanceof SSLHandshakeException) {
            ApiException apiException = new ApiException(throwable, SSL_ERROR);
            apiException.message = "证书验证失败";
            return apiException;
        } else {
            // Fallback for every other throwable, including runtime errors, with code ERROR.
            ApiException apiException = new ApiException(throwable, ERROR);
            apiException.message = "未知错误";
            return apiException;
        }
    }
}
