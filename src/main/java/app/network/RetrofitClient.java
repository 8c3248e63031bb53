package app.network;

import app.api.converter.JsonConverterFactory;
import app.network.api.ApiService;

import com.selrivel.tiku.application.TikuApplication;
import com.franmontiel.persistentcookiejar.PersistentCookieJar;
import com.franmontiel.persistentcookiejar.cache.SetCookieCache;
import com.franmontiel.persistentcookiejar.persistence.SharedPrefsCookiePersistor;

import h.d0;
import h.g0;

import java.util.concurrent.TimeUnit;

import retrofit2.Retrofit;

/**
 * Client for the learnsite base URL. It adds no Authorization header and does no token refresh.
 */
public class RetrofitClient {
   public static RetrofitClient instance;
   public ApiService api;
   public PersistentCookieJar cookieJar;
   public Retrofit retrofit;

    public RetrofitClient() {
        initRetrofit();
    }
    public static RetrofitClient getInstance() {
        if (instance == null) {
            synchronized (RetrofitClient.class) {
                if (instance == null) instance = new RetrofitClient();
            }
        }
        return instance;
    }

    public final void initRetrofit(){
        // Cookies persist in the app context's shared preferences, so the application context must
        // exist before the first getInstance.
        cookieJar=new PersistentCookieJar(new SetCookieCache(), new SharedPrefsCookiePersistor(TikuApplication.getAppContext()));
        d0.b_2 builder = new d0.b_2();
        //中心日志拦截
        h.o0.a_2 loggerInterceptor = new h.o0.a_2(message -> {
        });
        loggerInterceptor.a(h.o0.a_2.a_3.BODY);
        builder.a(loggerInterceptor);
        //添加请求头
        builder.a(chain -> {
            g0 request = chain.request();
            g0.a_2 requestBuilder = request.f();
            requestBuilder.a("Content-Type", "application/x-www-form-urlencoded");
            requestBuilder.a(request.e(), request.a());
            return chain.a(requestBuilder.a());
        });
        //设置超时
        builder.a(10000L, TimeUnit.MILLISECONDS);
        //设置持久化cookieJar
        builder.a(cookieJar);
        d0 client = builder.a();
        // Replies are parsed with JsonConverterFactory, not Gson.
        retrofit = new Retrofit.Builder()
                .baseUrl("https://learnsite.example")
                .client(client)
                .addConverterFactory(JsonConverterFactory.create())
                .addCallAdapterFactory(e.j.b.a.a.g_2.a())
                .build();

        api = retrofit.create(ApiService.class);
    }

    public ApiService getApi() {
        return api;
    }
}
