/*
 * A singleton list of activities, which callers add when an activity is created and remove when it
 * is destroyed. The finish methods close activities from the list, and exitApp also ends the
 * process.
 */
package app.util;

import android.app.Activity;
import android.os.Process;

import java.util.ArrayList;
import java.util.List;

/**
 * The live activities in the order they were created; the last one is the current screen.
 */
public class ActivityStack {
    private static final ActivityStack INSTANCE = new ActivityStack();

    private final List<Activity> activities = new ArrayList<>();

    public static ActivityStack getInstance() {
        return INSTANCE;
    }

    public void addActivity(Activity activity) {
        activities.add(activity);
    }

    public void removeActivity(Activity activity) {
        activities.remove(activity);
    }

    public void finishCurrentActivity() {
        if (!activities.isEmpty()) {
            // The activity is removed before it is finished, so a later removeActivity for it
            // finds nothing and leaves the list unchanged.
            activities.remove(activities.size() - 1).finish();
        }
    }

    public void finishAll() {
        // The loop runs over a copy, so a removeActivity made while finishing can't change the
        // list under it.
        for (Activity activity : new ArrayList<>(activities)) {
            activity.finish();
        }
        activities.clear();
    }

    public void exitApp() {
        finishAll();
        // Kills the process right after the finish requests, without waiting for the activities to
        // be destroyed.
        Process.killProcess(Process.myPid());
    }
}
