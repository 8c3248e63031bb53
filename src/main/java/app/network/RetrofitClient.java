/*
 * Builds a process-wide Retrofit ApiService for the learnsite.url host, with no token handling.
 * Each request gets only the form Content-Type header and cookies from a persistent jar.
 * getInstance creates the single instance, whose constructor runs initRetrofit once. Responses are
 * converted by JsonConverterFactory, and the plain RxJava2 adapter leaves threading to the
 * caller's own subscribeOn.
 */
package app.network;

import app.api.converter.JsonConverterFactory;
import app.network.api.ApiService;

import com.selrivel.tiku.application.TikuApplication;
import com.franmontiel.persistentcookiejar.PersistentCookieJar;
import com.franmontiel.persistentcookiejar.cache.SetCookieCache;
import com.franmontiel.persistentcookiejar.persistence.SharedPrefsCookiePersistor;

import okhttp3.OkHttpClient;
import okhttp3.Request;

import java.util.concurrent.TimeUnit;

import retrofit2.Retrofit;

public class RetrofitClient {
   /**
    * Set once by getInstance under a synchronized double check.
    */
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
        cookieJar=new PersistentCookieJar(new SetCookieCache(), new SharedPrefsCookiePersistor(TikuApplication.getAppContext()));
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        //中心日志拦截
        okhttp3.logging.HttpLoggingInterceptor loggerInterceptor = new okhttp3.logging.HttpLoggingInterceptor(message -> {
        });
        loggerInterceptor.setLevel(okhttp3.logging.HttpLoggingInterceptor.Level.BODY);
        builder.addInterceptor(loggerInterceptor);
        //添加请求头
        builder.addInterceptor(chain -> {
            Request request = chain.request();
            Request.Builder requestBuilder = request.newBuilder();
            // header replaces any Content-Type the call already set, so every request through this
            // client is labelled form-encoded.
            requestBuilder.header("Content-Type", "application/x-www-form-urlencoded");
            requestBuilder.method(request.method(), request.body());
            return chain.proceed(requestBuilder.build());
        });
        //设置超时
        builder.connectTimeout(10000L, TimeUnit.MILLISECONDS);
        //设置持久化cookieJar
        builder.cookieJar(cookieJar);
        // Only the connect timeout is set, to 10000 ms; read and write keep OkHttp's defaults.
        OkHttpClient client = builder.build();
        // The base URL comes from system property learnsite.url, not the quiz.learnsite.url used
        // by the two token clients.
        retrofit = new Retrofit.Builder()
                .baseUrl(System.getProperty("learnsite.url", "https://learnsite.example"))
                .client(client)
                .addConverterFactory(JsonConverterFactory.create())
                .addCallAdapterFactory(com.jakewharton.retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory.create())
                .build();

        api = retrofit.create(ApiService.class);
    }

    public ApiService getApi() {
        return api;
    }
}
