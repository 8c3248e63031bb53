package com.selrivel.tiku;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.selrivel.tiku.server.ReplacementServer;

import org.junit.rules.ExternalResource;

import java.util.function.BooleanSupplier;

import app.network.GsonTokenClient;
import app.network.RetrofitClient;
import app.network.TokenClient;

/**
 * Starts a fresh replacement server for each test and points the app's clients at it, as the
 * settings learnsite.url and quiz.learnsite.url do.
 */
public class ServerRule extends ExternalResource {
    public ReplacementServer server;

    @Override
    protected void before() throws Exception {
        server = new ReplacementServer();
        String url = server.start();
        System.setProperty("quiz.learnsite.url", url);
        System.setProperty("learnsite.url", url);
        RetrofitClient.instance = null;
        TokenClient.instance = null;
        GsonTokenClient.instance = null;
    }

    @Override
    protected void after() {
        server.stop();
    }

    /** Runs the main looper until the condition holds: replies reach the screens on the main thread. */
    public static void await(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        assertTrue("timed out", condition.getAsBoolean());
    }
}
