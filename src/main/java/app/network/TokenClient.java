package app.network;

import app.api.converter.JsonConverterFactory;
import app.network.api.ApiService;
import app.util.UserSession;

import com.selrivel.tiku.application.TikuApplication;
import com.franmontiel.persistentcookiejar.PersistentCookieJar;
import com.franmontiel.persistentcookiejar.cache.SetCookieCache;
import com.franmontiel.persistentcookiejar.persistence.SharedPrefsCookiePersistor;

import e.c.a.a.f_2;
import e.h.c.o;
import e.h.c.q;
import e.v.a.a.b.c_2;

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

/**
 * Same token handling as GsonTokenClient, but replies are parsed with JsonConverterFactory instead
 * of the custom Gson.
 */
public class TokenClient {
   public static final String TAG="e.b.a.i.a.i";
   public static TokenClient instance;

   public ApiService api;
   public PersistentCookieJar cookieJar;
   public Retrofit retrofit;
   public Boolean[] refreshResult;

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
        // A new array on every call, so the result of an earlier refresh is never reused.
        refreshResult = new Boolean[1];
        c_2 request = e.v.a.a.a_2.d();
        //post
        request.a("https://quiz.learnsite.example/api/tokenRefresh");
        //设置Header
        request.a("Authorization", "Bearer"+UserSession.getInstance().getLoginInfo().getToken());
        //设置参数
        request.b("token",UserSession.getInstance().getLoginInfo().getToken());
        request.a().b(new e.v.a.a.c.b_2() {
            @Override
            public void a(j_2 call, Exception e, int id) {
                    f_2.a(TAG,"获取的token失败,message:"+e.getMessage());
                    refreshResult[0]=false;
            }

            @Override
            public void a(String response, int id) {
                    // The token is saved to UserSession before success is flagged, because the
                    // retried request reads it from there.
                    String token=new q().a(response).d().a("token").g();
                    UserSession.getInstance().saveToken(token);
                    f_2.a(TAG,"newtoken：***");
                    refreshResult[0]=true;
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
        //中心日志拦截
        h.o0.a_2 loggerInterceptor = new h.o0.a_2(message -> {
        });
        loggerInterceptor.a(h.o0.a_2.a_3.BODY);
        builder.a(loggerInterceptor);
        //添加请求头，token过期时刷新后重新请求
        builder.a(chain -> {
            g0 request = chain.request();
            // Without a login, only Content-Type is set and no expiry check is done.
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
                // The body is inspected only for logged-in requests, and only one retry follows a
                // refresh.
                if (isTokenExpired(response)) {
                    f_2.a(TAG, "自动刷新Token,然后重新请求数据");
                    while (!refreshToken()) ;
                    // Rebuilds from the original chain request with the newly saved token in the
                    // Authorization header.
                    requestBuilder = chain.request().f();
                    requestBuilder.a("Content-Type", "application/x-www-form-urlencoded");
                    requestBuilder.a("Authorization", "Bearer" + UserSession.getInstance().getLoginInfo().getToken());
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
                .addConverterFactory(JsonConverterFactory.create())
                .addCallAdapterFactory(e.j.b.a.a.g_2.a(f.a.e0.b_2.b()))
                .build();

        api = retrofit.create(ApiService.class);
    }

    public final boolean isTokenExpired(i0 response) throws IOException {
        j0 responseCopy = response.k();
        e_2 source = Objects.requireNonNull(responseCopy).source();
        // Buffers the full body so reading a clone leaves the response usable downstream.
        source.request(Long.MAX_VALUE); // Buffer the entire body.
        i.c_2 buffer = source.a();
        Charset charset = e.a.a.t.e_2.b;
        b0 contentType = responseCopy.contentType();
        if (contentType != null) {
            charset = contentType.a(e.a.a.t.e_2.b);
        }
        String body = buffer.clone().a(Objects.requireNonNull(charset));
        f_2.a("body---------->" + body);
        o bodyObj = new q().a(body).d();
        // True only when message is "Token has expired" and status_code is "401". Any other pair
        // returns the first response.
        return bodyObj.a("message").g().equals("Token has expired")
                &&bodyObj.a("status_code").g().equals("401");
    }

    public ApiService getApi() {
        return api;
    }
}
