/*
 * Gives every test its own server and blank app state: before() starts the server, sets both URL
 * properties to it, drops the clients' static instances and empties the preference stores and
 * question cache, and after() stops the server. logIn and logInWithABankChosen read the URL
 * property, so they work only after before(). await drives the paused Robolectric main looper.
 */
package com.selrivel.tiku;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.selrivel.tiku.server.ReplacementServer;

import com.blankj.utilcode.util.SPStaticUtils;
import com.blankj.utilcode.util.SPUtils;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.rules.ExternalResource;

import java.io.IOException;
import java.lang.reflect.Field;
import java.util.Map;

import java.util.function.BooleanSupplier;

import app.network.GsonTokenClient;
import app.network.RetrofitClient;
import app.network.TokenClient;
import app.util.UserSession;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import rxcache.RxCache;

/**
 * Starts a fresh replacement server for each test and points the app's clients at it, as the
 * settings learnsite.url and quiz.learnsite.url do. The stores that utilcode keeps in static fields,
 * and the question cache, which outlive a test in the JVM, are emptied, so every test starts as a fresh install.
 */
public class ServerRule extends ExternalResource {
    public ReplacementServer server;

    @Override
    protected void before() throws Exception {
        server = new ReplacementServer();
        String url = server.start();
        System.setProperty("quiz.learnsite.url", url);
        System.setProperty("learnsite.url", url);
        // Cleared only after the properties are set, so that a client made later can take this
        // test's URL.
        RetrofitClient.instance = null;
        TokenClient.instance = null;
        GsonTokenClient.instance = null;
        // Cleared by name, since SPStaticUtils.clear() empties only the default store.
        SPUtils.getInstance("firstinstall").clear();
        SPStaticUtils.clear();
        // The private field is reached by reflection, and a renamed field makes getDeclaredField
        // throw and fails every test in before().
        Field entries = RxCache.class.getDeclaredField("entries");
        entries.setAccessible(true);
        ((Map<?, ?>) entries.get(RxCache.getDefault())).clear();
    }

    @Override
    protected void after() {
        // Runs whether the test passes or fails, but not when before() itself throws.
        server.stop();
    }

    /** Logs the user in on the server, as the login screen does, and keeps the token in the session. */
    public void logIn(String phone, String password) throws IOException {
        HttpUrl url = HttpUrl.get(System.getProperty("quiz.learnsite.url") + "/api/android/login_pass").newBuilder()
                .addQueryParameter("phone", phone).addQueryParameter("password", password).build();
        Request request = new Request.Builder().url(url).post(RequestBody.create(null, new byte[0])).build();
        try (Response response = new OkHttpClient().newCall(request).execute()) {
            // The status is not checked, and a body without data.token ends in an unchecked
            // exception, not an IOException.
            JsonObject reply = JsonParser.parseString(response.body().string()).getAsJsonObject();
            UserSession.getInstance().saveToken(reply.getAsJsonObject("data").get("token").getAsString());
        }
    }

    /**
     * Logs the user in after the bank 建设工程经济题库 of the exam 一级建造师 was chosen and the guide seen, as after a
     * first login, which goes on to the bank picker (the home page's news ticker only settles on an exam with news).
     */
    public void logInWithABankChosen(String phone, String password) throws IOException {
        // These go to the stores that before() emptied, so they last for this test only.
        SPUtils.getInstance("firstinstall").put("firstinstall", "0");
        SPStaticUtils.put("pid", "1");
        SPStaticUtils.put("pid_name", "一级建造师");
        SPStaticUtils.put("categoryId", "201");
        SPStaticUtils.put("title", "建设工程经济题库");
        logIn(phone, password);
    }

    /** Runs the main looper until the condition holds: replies reach the screens on the main thread. */
    public static void await(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < end) {
            // idle() runs only the tasks due now, so the loop repeats it while replies keep
            // arriving from other threads.
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        // Checked once more so that a condition met in the last round still passes.
        assertTrue("timed out", condition.getAsBoolean());
    }
}
