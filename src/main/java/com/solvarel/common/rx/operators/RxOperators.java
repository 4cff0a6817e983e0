package com.solvarel.common.rx.operators;

import rx.Observable;
import rx.Scheduler;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;

/**
 * Joins a stream to the view code that shows it: a view hands out a handler (stream to
 * subscription) built from an action, and the presenter applies its stream to that handler.
 */
public final class RxOperators {

    private RxOperators() {
    }

    /** Applies the stream to the handler, which subscribes to it. */
    public static <T> Subscription transform(Observable<T> source, Func1<Observable<T>, Subscription> handler) {
        return handler.call(source);
    }

    public static <T> Subscription transformWith(Observable<T> source, Func1<Observable<T>, Subscription> handler) {
        return transform(source, handler);
    }

    /** A handler that runs the action for each value, on the given scheduler. */
    public static <T> Func1<Observable<T>, Subscription> transform(final Action1<T> action, final Scheduler scheduler) {
        return new Func1<Observable<T>, Subscription>() {
            @Override
            public Subscription call(Observable<T> source) {
                return source.observeOn(scheduler).subscribe(action);
            }
        };
    }

    public static <T> Func1<Observable<T>, Subscription> transformWith(Action1<T> action, Scheduler scheduler) {
        return transform(action, scheduler);
    }

    /** A handler that runs the action for each value, on the main thread. */
    public static <T> Func1<Observable<T>, Subscription> transformWith(Action1<T> action) {
        return transform(action, AndroidSchedulers.mainThread());
    }
}
