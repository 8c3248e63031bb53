/*
 * Keeps one CompositeDisposable per owner key in a map. add creates an owner's composite on first
 * use, and clear removes it and disposes everything it held. Both methods are synchronized, so
 * adds and clears from different threads don't corrupt the map.
 */
package app.rx;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.Map;

/**
 * Process-wide holder of the request subscriptions, kept per owner (the presenter that made them);
 * clear(owner) disposes that owner's only, so a screen that ends leaves the others' requests running.
 */
public class DisposableManager {
    private static final DisposableManager INSTANCE = new DisposableManager();

    /**
     * Owners stay referenced from this map until clear is called for them.
     */
    private final Map<Object, CompositeDisposable> disposables = new HashMap<>();

    public static DisposableManager getInstance() {
        return INSTANCE;
    }

    /** A subscription that no screen owns (a service's); no screen's end disposes it. */
    public void add(Disposable disposable) {
        add(this, disposable);
    }

    public synchronized void add(Object owner, Disposable disposable) {
        CompositeDisposable owned = disposables.get(owner);
        if (owned == null) {
            owned = new CompositeDisposable();
            disposables.put(owner, owned);
        }
        owned.add(disposable);
    }

    public synchronized void clear(Object owner) {
        // Removing the entry first means a later add for the same owner starts a fresh composite.
        // Clearing an unknown owner does nothing.
        CompositeDisposable owned = disposables.remove(owner);
        if (owned != null) {
            owned.clear();
        }
    }
}
