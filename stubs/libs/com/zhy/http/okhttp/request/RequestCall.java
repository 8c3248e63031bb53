// Stand-in for OkHttpUtils' RequestCall (com.zhy.http.okhttp.request.RequestCall): execute(callback) enqueues the call
// and answers through the callback when it ends (on okhttp's own thread, where the library posts to the main thread).
package com.zhy.http.okhttp.request;

import com.zhy.http.okhttp.callback.StringCallback;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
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
        CLIENT.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                callback.onError(call, e, 0);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                try (Response reply = response) {
                    if (!reply.isSuccessful()) {
                        // id is fixed at 0 here, which is the library's default when no id is set
                        // on the builder.
                        callback.onError(call, new IOException("request failed , response's code is : " + reply.code()), 0);
                        return;
                    }
                    callback.onResponse(reply.body().string(), 0);
                }
            }
        });
    }
}
