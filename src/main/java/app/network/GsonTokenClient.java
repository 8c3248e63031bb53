/*
 * Builds a process-wide Retrofit ApiService whose OkHttp client attaches the logged-in user's
 * bearer token. When a reply says that token has expired, it refreshes the token once and repeats
 * the request. getInstance creates the single instance, and its constructor runs initRetrofit,
 * which calls getGson, so the Gson with custom number and string adapters exists before Retrofit
 * is built. For each logged-in response the interceptor calls isTokenExpired, and on an expired
 * one it calls refreshToken. refreshToken stores the new token in UserSession, where the retry
 * reads it back. Each Rx call subscribes on a new thread.
 */
package app.network;

import app.network.adapter.DoubleAdapter;
import app.network.adapter.IntegerAdapter;
import app.network.adapter.LongAdapter;
import app.network.adapter.StringAdapter;
import app.network.api.ApiService;
import app.util.UserSession;

import com.selrivel.tiku.application.TikuApplication;
import com.franmontiel.persistentcookiejar.PersistentCookieJar;
import com.franmontiel.persistentcookiejar.cache.SetCookieCache;
import com.franmontiel.persistentcookiejar.persistence.SharedPrefsCookiePersistor;

import com.blankj.utilcode.util.LogUtils;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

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
import retrofit2.converter.gson.GsonConverterFactory;

public class GsonTokenClient {
    public static final String TAG = GsonTokenClient.class.getName();
    /**
     * Set once by getInstance; the synchronized re-check stops two racing first callers from each
     * constructing a client.
     */
    public static GsonTokenClient instance;

    public ApiService api;
    public PersistentCookieJar cookieJar;
    /**
     * Built lazily by getGson and reused by every later call.
     */
    public com.google.gson.Gson gson;
    public Retrofit retrofit;

    public GsonTokenClient() {
        initRetrofit();
    }

    public static GsonTokenClient getInstance() {
        if (instance == null) {
            synchronized (GsonTokenClient.class) {
                if (instance == null) instance = new GsonTokenClient();
            }
        }
        return instance;
    }

    public final com.google.gson.Gson getGson(){
        if(gson==null){
            com.google.gson.GsonBuilder gsonBuilder = new com.google.gson.GsonBuilder();
            // Each adapter is registered for both the boxed and the primitive class, because Gson
            // looks adapters up by exact type and Integer.class does not cover int fields.
            gsonBuilder.registerTypeAdapter(Integer.class, new IntegerAdapter());
            gsonBuilder.registerTypeAdapter(int.class, new IntegerAdapter());
            gsonBuilder.registerTypeAdapter(Double.class, new DoubleAdapter());
            gsonBuilder.registerTypeAdapter(double.class, new DoubleAdapter());
            gsonBuilder.registerTypeAdapter(Long.class, new LongAdapter());
            gsonBuilder.registerTypeAdapter(long.class, new LongAdapter());
            gsonBuilder.registerTypeAdapter(String.class, new StringAdapter());
            gson = gsonBuilder.create();
        }
        return gson;
    }

    public final boolean refreshToken() {
        // A one-slot array lets the anonymous callback, which can capture only effectively final
        // locals, hand back its result.
        Boolean[] refreshResult = new Boolean[1];
        // The call answers on another thread: wait for its outcome before returning it.
        CountDownLatch done = new CountDownLatch(1);
        // Posts the current token twice, as the bearer header and as form field token, to
        // /api/tokenRefresh on the quiz.learnsite.url host.
        com.zhy.http.okhttp.builder.PostFormBuilder request = com.zhy.http.okhttp.OkHttpUtils.post();
        //post
        request.url(System.getProperty("quiz.learnsite.url", "https://quiz.learnsite.example") + "/api/tokenRefresh");
        //设置Header
        request.addHeader("Authorization", "Bearer " + UserSession.getInstance().getLoginInfo().getToken());
        //设置参数
        request.addParams("token", UserSession.getInstance().getLoginInfo().getToken());
        request.build().execute(new com.zhy.http.okhttp.callback.StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                LogUtils.d(TAG, "获取的token失败,message:" + e.getMessage());
                refreshResult[0] = false;
                done.countDown();
            }

            @Override
            public void onResponse(String response, int id) {
                // Expects a JSON object with a string field token. The saved value is what the
                // interceptor's retry reads back through getLoginInfo.
                String token = new JsonParser().parse(response).getAsJsonObject().get("token").getAsString();
                UserSession.getInstance().saveToken(token);
                LogUtils.d(TAG, "newtoken：***");
                refreshResult[0] = true;
                done.countDown();
            }
        });
        try {
            // Blocks the calling thread (here the interceptor's) until one of the callbacks counts
            // down. An interrupt gives up and reports false.
            done.await();
        } catch (InterruptedException e) {
            return false;
        }
        return refreshResult[0];
    }

    public final void initRetrofit(){
        // Cookies are cached in memory by SetCookieCache and persisted to shared preferences, so
        // they outlive a restart.
        cookieJar=new PersistentCookieJar(new SetCookieCache(), new SharedPrefsCookiePersistor(TikuApplication.getAppContext()));
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        //设置超时
        builder.connectTimeout(10000L, TimeUnit.MILLISECONDS);
        // Connect, read and write each time out after 10000 ms, that is 10 s.
        builder.readTimeout(10000L, TimeUnit.MILLISECONDS);
        builder.writeTimeout(10000L, TimeUnit.MILLISECONDS);
        //设置错误重连
        builder.retryOnConnectionFailure(true);
        //中心日志拦截
        okhttp3.logging.HttpLoggingInterceptor loggerInterceptor = new okhttp3.logging.HttpLoggingInterceptor(message -> {
        });
        loggerInterceptor.setLevel(okhttp3.logging.HttpLoggingInterceptor.Level.BODY);
        // Added before the token interceptor. As an application interceptor it wraps that one, so
        // it logs the request before the headers are added and the final response, including any
        // retry.
        builder.addInterceptor(loggerInterceptor);
        //添加请求头，token过期时刷新后重新请求
        builder.addInterceptor(chain -> {
            Request request = chain.request();
            // Logged-out requests get only the form Content-Type and are sent once, with no
            // Authorization header and no expiry check.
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
                // The first attempt carries the token that is current at this moment.
                Response response = chain.proceed(request);
                // Example: a body {"message":"Token has expired","status_code":401} makes
                // isTokenExpired true. Any other message or code returns this response unchanged.
                if (isTokenExpired(response)) {
                    LogUtils.d(TAG, "自动刷新Token,然后重新请求数据");
                    // If the refresh fails or is interrupted, the caller gets the expired-token
                    // response as it is.
                    if (!refreshToken()) return response;
                    // Rebuilds from the untouched chain.request(), so the retry carries the newly
                    // saved token instead of the old header.
                    requestBuilder = chain.request().newBuilder();
                    requestBuilder.header("Content-Type", "application/x-www-form-urlencoded");
                    requestBuilder.header("Authorization", "Bearer " + UserSession.getInstance().getLoginInfo().getToken());
                    requestBuilder.method(request.method(), request.body());
                    request = requestBuilder.build();
                    // A second proceed is allowed because this is an application interceptor. Only
                    // one retry is made, and its reply is not checked for expiry again.
                    return chain.proceed(request);
                }
                return response;
            }
        });
        //设置持久化cookieJar
        builder.cookieJar(cookieJar);
        OkHttpClient client = builder.build();
        // The base URL comes from system property quiz.learnsite.url, with a built-in default.
        // Bodies are parsed by getGson's instance, and createWithScheduler makes every call
        // subscribe on a new thread.
        retrofit = new Retrofit.Builder()
                .baseUrl(System.getProperty("quiz.learnsite.url", "https://quiz.learnsite.example"))
                .client(client)
                .addConverterFactory(GsonConverterFactory.create(getGson()))
                .addCallAdapterFactory(com.jakewharton.retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory.createWithScheduler(io.reactivex.schedulers.Schedulers.newThread()))
                .build();

        api = retrofit.create(ApiService.class);
    }

    public final boolean isTokenExpired(Response response) throws IOException {
        ResponseBody responseBody = response.body();
        BufferedSource source = Objects.requireNonNull(responseBody).source();
        source.request(Long.MAX_VALUE); // Buffer the entire body.
        // Reads from a clone of the buffered bytes, so the body stays unconsumed and the caller
        // can still read the same response.
        okio.Buffer buffer = source.buffer();
        Charset charset = com.alibaba.fastjson.util.IOUtils.UTF8;
        MediaType contentType = responseBody.contentType();
        // Without a content type, or with one lacking a charset, the body is decoded as UTF-8.
        if (contentType != null) {
            charset = contentType.charset(com.alibaba.fastjson.util.IOUtils.UTF8);
        }
        String body = buffer.clone().readString(Objects.requireNonNull(charset));
        LogUtils.d("body---------->" + body);
        try {
            JsonObject bodyObj = new JsonParser().parse(body).getAsJsonObject();
            // Both fields must match. getAsString turns a numeric 401 into "401", so the number
            // and string forms of status_code both match.
            return bodyObj.get("message").getAsString().equals("Token has expired")
                    && bodyObj.get("status_code").getAsString().equals("401");
        } catch (RuntimeException e) {
            // A body that is not a JSON object, or lacks either field, is no expired-token reply.
            return false;
        }
    }

    public ApiService getApi() {
        return api;
    }
}
