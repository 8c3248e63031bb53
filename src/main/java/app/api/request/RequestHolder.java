package app.api.request;

import com.trello.rxlifecycle3.LifecycleProvider;
import com.trello.rxlifecycle3.android.ActivityEvent;
import com.trello.rxlifecycle3.android.FragmentEvent;

/**
 * Base presenter: holds the screen's callback (config) and the lifecycle of the activity or the
 * fragment that made it. Screens attach their callback under any of the names they call
 * (attachView, getApi, setListener, setItemListener) and drop it with clearConfig or detach.
 */
public class RequestHolder<T> {
    public T config;
    public LifecycleProvider<ActivityEvent> activityLifecycle;
    public LifecycleProvider<FragmentEvent> fragmentLifecycle;

    public RequestHolder() {
    }

    public RequestHolder(LifecycleProvider<ActivityEvent> activityLifecycle, LifecycleProvider<FragmentEvent> fragmentLifecycle) {
        this.activityLifecycle = activityLifecycle;
        this.fragmentLifecycle = fragmentLifecycle;
    }

    public LifecycleProvider<ActivityEvent> getActivityLifecycle() {
        return activityLifecycle;
    }

    public LifecycleProvider<FragmentEvent> getFragmentLifecycle() {
        return fragmentLifecycle;
    }

    public void attachView(T config) {
        this.config = config;
    }

    public void getApi(T config) {
        attachView(config);
    }

    public void setListener(T config) {
        attachView(config);
    }

    public void setItemListener(T config) {
        attachView(config);
    }

    public void clearConfig() {
        config = null;
    }

    public void detach() {
        clearConfig();
    }
}
