/*
 * Turns a view's clicks into an RxJava 1 source. Subscribing installs a click listener that emits
 * the view, and the subscription added to the subscriber removes that listener again.
 */
package app.util;

import android.view.View;

import rx.Observable;
import rx.Subscriber;
import rx.subscriptions.Subscriptions;

/**
 * Emits the view on each click while subscribed; unsubscribing removes the click listener.
 */
public class ViewClickObservable implements Observable.OnSubscribe<View> {
    private final View view;

    public ViewClickObservable(View view) {
        this.view = view;
    }

    @Override
    public void call(Subscriber<? super View> subscriber) {
        // Replaces any click listener already on the view, so a second subscription takes the
        // clicks away from the first.
        view.setOnClickListener(v -> {
            // A click that arrives after unsubscribing but before the listener is removed is
            // dropped.
            if (!subscriber.isUnsubscribed()) {
                subscriber.onNext(view);
            }
        });
        subscriber.add(Subscriptions.create(() -> view.setOnClickListener(null)));
    }
}
