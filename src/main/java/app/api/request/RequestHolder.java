/*
 * Holds one screen's callback of type T and the lifecycle providers of the activity or fragment
 * that created it. attachView and its alias setters store the callback, while clearListener and
 * detach set it back to null. The no-argument constructor leaves both providers null, so the
 * lifecycle getters may return null.
 */
package app.api.request;

import com.trello.rxlifecycle3.LifecycleProvider;
import com.trello.rxlifecycle3.android.ActivityEvent;
import com.trello.rxlifecycle3.android.FragmentEvent;

/**
 * Base presenter: holds the screen's callback (listener) and the lifecycle of the activity or the
 * fragment that made it. Screens attach their callback under any of the names they call
 * (attachView, getApi, setListener, setItemListener) and drop it with clearListener or detach.
 */
public class RequestHolder<T> {
    /**
     * This field is null until a callback is attached and again after detach, so code reading it
     * has to check for null before calling back.
     */
    public T listener;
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

    public void attachView(T listener) {
        this.listener = listener;
    }

    /**
     * Only stores the callback through attachView; it makes no call of its own.
     */
    public void getApi(T listener) {
        attachView(listener);
    }

    public void setListener(T listener) {
        attachView(listener);
    }

    public void setItemListener(T listener) {
        attachView(listener);
    }

    public void clearListener() {
        listener = null;
    }

    public void detach() {
        clearListener();
    }
}
