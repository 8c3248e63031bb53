// Stand-in for OkHttpUtils (com.zhy.http.okhttp.OkHttpUtils), which no registry serves: only post(), used by the
// token refresh of TokenClient and GsonTokenClient.
package com.zhy.http.okhttp;

import com.zhy.http.okhttp.builder.PostFormBuilder;

public class OkHttpUtils {
    public static PostFormBuilder post() {
        return new PostFormBuilder();
    }
}
