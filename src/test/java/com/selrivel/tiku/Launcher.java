/*
 * Test helper that acts as the Android system under Robolectric. start builds the launcher
 * activity, advances the main looper three seconds so its delayed start fires, and hands over to
 * next. next and nextController take the intent the application last started, load its component
 * class by name and build that activity with the same intent, so every screen opens with the
 * extras its caller set. lastToast and imagesFromServer serve assertions: one reads toasts of
 * either kind, the other points Picasso at the test server.
 */
package com.selrivel.tiku;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.widget.TextView;
import android.widget.Toast;

import com.squareup.picasso.Picasso;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.time.Duration;

/** Runs the app as Android would under Robolectric: the launcher screen, then each screen the last one starts. */
public final class Launcher {
    private Launcher() {
    }

    /** Opens the launcher screen (the application is already created), lets the splash run out and opens what it starts. */
    public static Activity start() {
        // setup runs create, start, postCreate, resume and visible, so the launcher is fully shown
        // before the looper advances.
        Robolectric.buildActivity(LunchActivity.class).setup();
        // The looper is paused, so the launcher's delayed start only runs once this much time is
        // advanced; too little leaves no started intent and next fails.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        return next();
    }

    /** Opens the screen that was started last, with its intent, as Android would. */
    public static Activity next() {
        return nextController().get();
    }

    /** The text of the last toast, whether Android's own or utilcode's (which shows its text in a view of its own). */
    public static String lastToast() {
        shadowOf(Looper.getMainLooper()).idle();
        Toast toast = ShadowToast.getLatestToast();
        // A Toast.makeText toast has its text recorded by the shadow and that is returned; a toast
        // carrying only its own view has none, so the text is read from that view. With no toast
        // at all, null is returned.
        if (toast == null || ShadowToast.getTextOfLatestToast() != null) return ShadowToast.getTextOfLatestToast();
        return ((TextView) toast.getView().findViewById(android.R.id.message)).getText().toString();
    }

    /**
     * Has Picasso fetch every image from the replacement server, which serves its files under the paths the code puts
     * after its fixed image hosts (https://assets.example/ + avatar, ...), so that no test asks those hosts.
     */
    public static void imagesFromServer() throws ReflectiveOperationException {
        // Overwrites Picasso's static shared instance by reflection, so later requests for it get
        // this one.
        Field singleton = Picasso.class.getDeclaredField("singleton");
        singleton.setAccessible(true);
        // The regex strips only the scheme and host, so a request for some host plus /a/b.png
        // becomes the quiz.learnsite.url base plus /a/b.png; requests without a uri pass
        // unchanged.
        singleton.set(null, new Picasso.Builder(RuntimeEnvironment.getApplication()).requestTransformer(request -> request.uri == null ? request
                : request.buildUpon().setUri(Uri.parse(request.uri.toString().replaceFirst("^https?://[^/]+", System.getProperty("quiz.learnsite.url")))).build()).build());
    }

    /** Opens the screen that was started last, with its intent, and gives its controller, to take the screen on to its end. */
    public static ActivityController<? extends Activity> nextController() {
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull("no screen was started", intent);
        try {
            // asSubclass throws ClassCastException if the started class is not an Activity.
            Class<? extends Activity> screen = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            return Robolectric.buildActivity(screen, intent).setup();
        } catch (ClassNotFoundException e) {
            // A started class missing from the classpath becomes a test failure instead of a
            // checked exception.
            throw new AssertionError(e);
        }
    }
}
