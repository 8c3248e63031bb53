// Stand-in for OkHttpUtils' RequestCall (com.zhy.http.okhttp.request.RequestCall). Unlike the library, which enqueues
// the call and answers on the main thread, execute(callback) runs the call on the caller's thread and answers there:
// the token refresh calls it from an okhttp interceptor, off the main thread, and reads the outcome right after.
package com.zhy.http.okhttp.request;

import com.zhy.http.okhttp.callback.StringCallback;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class RequestCall {
    private static final OkHttpClient CLIENT = new OkHttpClient();

    private final Request request;

    public RequestCall(Request request) {
        this.request = request;
    }

    public void execute(StringCallback callback) {
        Call call = CLIENT.newCall(request);
        String body;
        try (Response response = call.execute()) {
            if (!response.isSuccessful()) {
                callback.onError(call, new IOException("request failed , response's code is : " + response.code()), 0);
                return;
            }
            body = response.body().string();
        } catch (IOException e) {
            callback.onError(call, e, 0);
            return;
        }
        callback.onResponse(body, 0);
    }
}
