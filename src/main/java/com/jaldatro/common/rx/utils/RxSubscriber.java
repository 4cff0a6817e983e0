package com.jaldatro.common.rx.utils;

import com.jaldatro.common.logging.Logger;

import rx.Subscriber;

/**
 * A subscriber whose callbacks do nothing unless overridden, so callers override only the ones they
 * need; an error that reaches it is logged instead of being thrown as OnErrorNotImplemented.
 */
public class RxSubscriber<T> extends Subscriber<T> {

    @Override
    public void onCompleted() {
    }

    @Override
    public void onError(Throwable e) {
        Logger.e(e, "Unhandled error in %s", getClass().getName());
    }

    @Override
    public void onNext(T t) {
    }
}
