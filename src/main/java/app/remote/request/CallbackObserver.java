package app.remote.request;

import app.network.error.ExceptionHandler;

import f.a.r;

/**
 * Maps each event to an abstract hook and converts every error through ExceptionHandler, so
 * onFailure only ever receives ApiException.
 */
public abstract class CallbackObserver<T> implements r<T> {
    @Override public void onSubscribe(f.a.y.b_2 disposable) {
        onStart(disposable);
    }

    @Override public void onNext(T t) {
        onData(t);
    }

    @Override public void onError(Throwable throwable) {
        onFailure(ExceptionHandler.toApiException(throwable));
    }

    @Override public void onComplete() {
        onDone();
    }

    public abstract void onStart(f.a.y.b_2 disposable);

    public abstract void onFailure(ExceptionHandler.ApiException apiException);

    public abstract void onData(T t);

    public abstract void onDone();
}
