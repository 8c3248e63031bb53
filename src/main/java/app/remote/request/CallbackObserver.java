/*
 * Turns the RxJava Observer callbacks into four abstract hooks for subscription, each item,
 * completion and failure. Any error first goes through ExceptionHandler.toApiException, so
 * subclasses see only ApiException.
 */
package app.remote.request;

import app.network.error.ExceptionHandler;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

public abstract class CallbackObserver<T> implements Observer<T> {
    @Override public void onSubscribe(Disposable disposable) {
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

    public abstract void onStart(Disposable disposable);

    public abstract void onFailure(ExceptionHandler.ApiException apiException);

    public abstract void onData(T t);

    public abstract void onDone();
}
