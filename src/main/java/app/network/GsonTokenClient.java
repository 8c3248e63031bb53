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

import e.c.a.a.f_2;
import e.h.c.o;
import e.h.c.q;

import h.b0;
import h.d0;
import h.g0;
import h.i0;
import h.j0;
import h.j_2;

import i.e_2;

import java.io.IOException;
import java.nio.charset.Charset;
import java.util.Objects;
import java.util.concurrent.TimeUnit;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Client for the quiz base URL. It adds the bearer token for logged-in users and retries once when
 * the body reports an expired token.
 */
public class GsonTokenClient {
    public static final String TAG = "e.b.a.i.a.h";
    public static GsonTokenClient instance;

    public ApiService api;
    public PersistentCookieJar cookieJar;
    public e.h.c.f_2 gson;
    public Retrofit retrofit;
    public Boolean[] refreshResult;

    public GsonTokenClient() {
        initRetrofit();
    }

    /**
     * Lazily created singleton. The lock is only taken while instance is still null.
     */
    public static GsonTokenClient getInstance() {
        if (instance == null) {
            synchronized (GsonTokenClient.class) {
                if (instance == null) instance = new GsonTokenClient();
            }
        }
        return instance;
    }

    /**
     * Builds the Gson instance once and then reuses it. Boxed and primitive types are registered
     * separately because each is looked up as its own type.
     */
    public final e.h.c.f_2 getGson(){
        if(gson==null){
            e.h.c.g_2 gsonBuilder = new e.h.c.g_2();
            gsonBuilder.a(Integer.class, new IntegerAdapter());
            gsonBuilder.a(int.class, new IntegerAdapter());
            gsonBuilder.a(Double.class, new DoubleAdapter());
            gsonBuilder.a(double.class, new DoubleAdapter());
            gsonBuilder.a(Long.class, new LongAdapter());
            gsonBuilder.a(long.class, new LongAdapter());
            gsonBuilder.a(String.class, new StringAdapter());
            gson = gsonBuilder.a();
        }
        return gson;
    }

    public final boolean refreshToken() {
        // A new array on every call, so an outcome from an earlier refresh never carries over.
        refreshResult = new Boolean[1];
        e.v.a.a.b.c_2 request = e.v.a.a.a_2.d();
        //post
        request.a("https://quiz.learnsite.example/api/tokenRefresh");
        //设置Header
        request.a("Authorization", "Bearer" + UserSession.getInstance().getLoginInfo().getToken());
        //设置参数
        request.b("token", UserSession.getInstance().getLoginInfo().getToken());
        request.a().b(new e.v.a.a.c.b_2() {
            @Override
            public void a(j_2 call, Exception e, int id) {
                f_2.a(TAG, "获取的token失败,message:" + e.getMessage());
                refreshResult[0] = false;
            }

            @Override
            public void a(String response, int id) {
                // The new value is read from the "token" field of the JSON reply and saved before
                // success is flagged. The retry in the interceptor reads it back from UserSession.
                String token = new q().a(response).d().a("token").g();
                UserSession.getInstance().saveToken(token);
                f_2.a(TAG, "newtoken：***");
                refreshResult[0] = true;
            }
        });
        return refreshResult[0];
    }

    public final void initRetrofit(){
        cookieJar=new PersistentCookieJar(new SetCookieCache(), new SharedPrefsCookiePersistor(TikuApplication.getAppContext()));
        d0.b_2 builder = new d0.b_2();
        //设置超时
        builder.a(10000L, TimeUnit.MILLISECONDS);
        builder.b(10000L, TimeUnit.SECONDS);
        builder.c(10000L, TimeUnit.SECONDS);
        //设置错误重连
        builder.a(true);
        //中心日志拦截
        h.o0.a_2 loggerInterceptor = new h.o0.a_2(message -> {
        });
        loggerInterceptor.a(h.o0.a_2.a_3.BODY);
        builder.a(loggerInterceptor);
        //添加请求头，token过期时刷新后重新请求
        builder.a(chain -> {
            g0 request = chain.request();
            // Logged-out requests get only the Content-Type header and skip the expiry check.
            if(!UserSession.getInstance().isLogin()){
                g0.a_2 requestBuilder = request.f();
                requestBuilder.a("Content-Type", "application/x-www-form-urlencoded");
                requestBuilder.a(request.e(), request.a());
                return chain.a(requestBuilder.a());
            }else {
                g0.a_2 requestBuilder = request.f();
                requestBuilder.a("Content-Type", "application/x-www-form-urlencoded");
                requestBuilder.a("Authorization", "Bearer" + UserSession.getInstance().getLoginInfo().getToken());
                requestBuilder.a(request.e(), request.a());
                request = requestBuilder.a();
                f_2.a("token", "----Bearer***");
                i0 response = chain.a(request);
                // Only one retry is made. If the retried request comes back expired too, that
                // response is returned as is.
                if (isTokenExpired(response)) {
                    f_2.a(TAG, "自动刷新Token,然后重新请求数据");
                    while (!refreshToken()) ;
                    // Starts again from the original chain request, so the first attempt's
                    // Authorization value is not carried into the retry.
                    requestBuilder = chain.request().f();
                    requestBuilder.a("Content-Type", "application/x-www-form-urlencoded");
                    requestBuilder.a("Authorization", "Bearer" + UserSession.getInstance().getLoginInfo().getToken());
                    requestBuilder.a(request.e(), request.a());
                    request = requestBuilder.a();
                    return chain.a(request);
                }
                return response;
            }
        });
        //设置持久化cookieJar
        builder.a(cookieJar);
        d0 client = builder.a();
        retrofit = new Retrofit.Builder()
                .baseUrl("https://quiz.learnsite.example")
                .client(client)
                .addConverterFactory(GsonConverterFactory.create(getGson()))
                .addCallAdapterFactory(e.j.b.a.a.g_2.a(f.a.e0.b_2.b()))
                .build();

        api = retrofit.create(ApiService.class);
    }

    public final boolean isTokenExpired(i0 response) throws IOException {
        j0 responseCopy = response.k();
        e_2 source = Objects.requireNonNull(responseCopy).source();
        // The whole body is buffered and read from a clone, so the bytes stay unread for the
        // caller downstream.
        source.request(Long.MAX_VALUE); // Buffer the entire body.
        i.c_2 buffer = source.a();
        Charset charset = e.a.a.t.e_2.b;
        b0 contentType = responseCopy.contentType();
        if (contentType != null) {
            // The declared charset is used when present; otherwise the default constant applies.
            charset = contentType.a(e.a.a.t.e_2.b);
        }
        String body = buffer.clone().a(Objects.requireNonNull(charset));
        f_2.a("body---------->" + body);
        o bodyObj = new q().a(body).d();
        // Both fields must match. For example, message "Token has expired" with status_code "401"
        // gives true, while the same message with "403" gives false.
        return bodyObj.a("message").g().equals("Token has expired")
                && bodyObj.a("status_code").g().equals("401");
    }

    public ApiService getApi() {
        return api;
    }
}
