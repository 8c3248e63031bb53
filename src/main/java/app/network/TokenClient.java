/*
 * Builds a process-wide Retrofit ApiService whose OkHttp client adds the logged-in user's bearer
 * token. When a reply reports that token expired, it refreshes the token once and resends the
 * request. getInstance creates the single instance, whose constructor runs initRetrofit. For each
 * logged-in response the interceptor calls isTokenExpired, and on an expired one it calls
 * refreshToken. refreshToken saves the new token in UserSession, where the retry reads it.
 * Responses are converted by JsonConverterFactory, and each Rx call subscribes on a new thread.
 */
package app.network;

import app.api.converter.JsonConverterFactory;
import app.network.api.ApiService;
import app.util.UserSession;

import com.selrivel.tiku.application.TikuApplication;
import com.franmontiel.persistentcookiejar.PersistentCookieJar;
import com.franmontiel.persistentcookiejar.cache.SetCookieCache;
import com.franmontiel.persistentcookiejar.persistence.SharedPrefsCookiePersistor;

import com.blankj.utilcode.util.LogUtils;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.zhy.http.okhttp.builder.PostFormBuilder;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okhttp3.Call;

import okio.BufferedSource;

import java.io.IOException;
import java.util.concurrent.CountDownLatch;
import java.nio.charset.Charset;
import java.util.Objects;
import java.util.concurrent.TimeUnit;

import retrofit2.Retrofit;

public class TokenClient {
   public static final String TAG=TokenClient.class.getName();
   /**
    * Set once by getInstance; the synchronized re-check stops two racing first callers from each
    * constructing a client.
    */
   public static TokenClient instance;

   public ApiService api;
   public PersistentCookieJar cookieJar;
   public Retrofit retrofit;

    public TokenClient() {
        initRetrofit();
    }

    public static TokenClient getInstance() {
        if (instance == null) {
            synchronized (TokenClient.class) {
                if (instance == null) instance = new TokenClient();
            }
        }
        return instance;
    }

    public final boolean refreshToken() {
        // A one-slot array lets the anonymous callback, limited to effectively final captures,
        // hand its outcome back.
        Boolean[] refreshResult = new Boolean[1];
        // The call answers on another thread: wait for its outcome before returning it.
        CountDownLatch done = new CountDownLatch(1);
        // Sends the current token both as bearer header and as form field token to
        // /api/tokenRefresh on the quiz.learnsite.url host.
        PostFormBuilder request = com.zhy.http.okhttp.OkHttpUtils.post();
        //post
        request.url(System.getProperty("quiz.learnsite.url", "https://quiz.learnsite.example") + "/api/tokenRefresh");
        //设置Header
        request.addHeader("Authorization", "Bearer "+UserSession.getInstance().getLoginInfo().getToken());
        //设置参数
        request.addParams("token",UserSession.getInstance().getLoginInfo().getToken());
        request.build().execute(new com.zhy.http.okhttp.callback.StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                    LogUtils.d(TAG,"获取的token失败,message:"+e.getMessage());
                    refreshResult[0]=false;
                    done.countDown();
            }

            @Override
            public void onResponse(String response, int id) {
                    // Expects a JSON object with a string field token, and saves it for the
                    // interceptor's retry to read.
                    String token=new JsonParser().parse(response).getAsJsonObject().get("token").getAsString();
                    UserSession.getInstance().saveToken(token);
                    LogUtils.d(TAG,"newtoken：***");
                    refreshResult[0]=true;
                    done.countDown();
            }
        });
        try {
            // Blocks the interceptor's thread until a callback counts down. Being interrupted
            // reports false.
            done.await();
        } catch (InterruptedException e) {
            return false;
        }
        return refreshResult[0];
    }

    public final void initRetrofit(){
        // Cookies live in a memory cache backed by shared preferences, so they persist across
        // restarts.
        cookieJar=new PersistentCookieJar(new SetCookieCache(), new SharedPrefsCookiePersistor(TikuApplication.getAppContext()));
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        //设置超时
        builder.connectTimeout(10000L, TimeUnit.MILLISECONDS);
        // Connect, read and write each time out after 10000 ms.
        builder.readTimeout(10000L, TimeUnit.MILLISECONDS);
        builder.writeTimeout(10000L, TimeUnit.MILLISECONDS);
        //中心日志拦截
        okhttp3.logging.HttpLoggingInterceptor loggerInterceptor = new okhttp3.logging.HttpLoggingInterceptor(message -> {
        });
        loggerInterceptor.setLevel(okhttp3.logging.HttpLoggingInterceptor.Level.BODY);
        // Added first, so it wraps the token interceptor and logs the request before headers are
        // added, and the final response.
        builder.addInterceptor(loggerInterceptor);
        //添加请求头，token过期时刷新后重新请求
        builder.addInterceptor(chain -> {
            Request request = chain.request();
            // Logged-out requests get only the form Content-Type, with no token and no expiry
            // check.
            if(!UserSession.getInstance().isLogin()){
                Request.Builder requestBuilder = request.newBuilder();
                requestBuilder.header("Content-Type", "application/x-www-form-urlencoded");
                requestBuilder.method(request.method(), request.body());
                return chain.proceed(requestBuilder.build());
            }else {
                Request.Builder requestBuilder = request.newBuilder();
                requestBuilder.header("Content-Type", "application/x-www-form-urlencoded");
                requestBuilder.header("Authorization", "Bearer " + UserSession.getInstance().getLoginInfo().getToken());
                requestBuilder.method(request.method(), request.body());
                request = requestBuilder.build();
                LogUtils.d("token", "----Bearer***");
                // First attempt, using the token current at this moment.
                Response response = chain.proceed(request);
                // Example: {"message":"Token has expired","status_code":"401"} triggers a refresh;
                // any other body returns this response unchanged.
                if (isTokenExpired(response)) {
                    LogUtils.d(TAG, "自动刷新Token,然后重新请求数据");
                    // A failed or interrupted refresh hands the expired-token response back to the
                    // caller.
                    if (!refreshToken()) return response;
                    // Starts from the untouched chain.request(), so only the newly saved token
                    // differs from the first attempt.
                    requestBuilder = chain.request().newBuilder();
                    requestBuilder.header("Content-Type", "application/x-www-form-urlencoded");
                    requestBuilder.header("Authorization", "Bearer " + UserSession.getInstance().getLoginInfo().getToken());
                    // newBuilder already copies the original method and body, so the rebuilt
                    // request resends them.
                    request = requestBuilder.build();
                    // Exactly one retry; its reply is returned without another expiry check.
                    return chain.proceed(request);
                }
                return response;
            }
        });
        //设置持久化cookieJar
        builder.cookieJar(cookieJar);
        OkHttpClient client = builder.build();
        // The base URL comes from system property quiz.learnsite.url, with a built-in default.
        retrofit = new Retrofit.Builder()
                .baseUrl(System.getProperty("quiz.learnsite.url", "https://quiz.learnsite.example"))
                .client(client)
                .addConverterFactory(JsonConverterFactory.create())
                .addCallAdapterFactory(com.jakewharton.retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory.createWithScheduler(io.reactivex.schedulers.Schedulers.newThread()))
                .build();

        api = retrofit.create(ApiService.class);
    }

    public final boolean isTokenExpired(Response response) throws IOException {
        ResponseBody responseBody = response.body();
        BufferedSource source = Objects.requireNonNull(responseBody).source();
        source.request(Long.MAX_VALUE); // Buffer the entire body.
        // A clone of the buffered bytes is read, so the response body remains readable by the
        // caller.
        okio.Buffer buffer = source.buffer();
        Charset charset = com.alibaba.fastjson.util.IOUtils.UTF8;
        // The body is decoded as UTF-8 unless the content type names another charset.
        MediaType contentType = responseBody.contentType();
        if (contentType != null) {
            charset = contentType.charset(com.alibaba.fastjson.util.IOUtils.UTF8);
        }
        String body = buffer.clone().readString(Objects.requireNonNull(charset));
        LogUtils.d("body---------->" + body);
        try {
            JsonObject bodyObj = new JsonParser().parse(body).getAsJsonObject();
            // Both fields must match. getAsString makes a numeric 401 read as "401", so number and
            // string forms both match.
            return bodyObj.get("message").getAsString().equals("Token has expired")
                    &&bodyObj.get("status_code").getAsString().equals("401");
        } catch (RuntimeException e) {
            // A body that is not a JSON object, or lacks either field, is no expired-token reply.
            return false;
        }
    }

    public ApiService getApi() {
        return api;
    }
}
