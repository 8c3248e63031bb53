package app.rx;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

/**
 * Process-wide holder of the request subscriptions; clear() disposes every one of them.
 */
public class DisposableManager {
    private static final DisposableManager INSTANCE = new DisposableManager();

    private final CompositeDisposable disposables = new CompositeDisposable();

    public static DisposableManager getInstance() {
        return INSTANCE;
    }

    public void add(Disposable disposable) {
        disposables.add(disposable);
    }

    public void clear() {
        disposables.clear();
    }
}
