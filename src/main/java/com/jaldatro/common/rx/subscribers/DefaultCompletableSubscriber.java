package com.jaldatro.common.rx.subscribers;

import com.jaldatro.common.logging.Logger;

import rx.CompletableSubscriber;
import rx.Subscription;

/**
 * A completable subscriber whose callbacks do nothing unless overridden; an error that reaches it
 * is logged instead of being thrown as OnErrorNotImplemented.
 */
public class DefaultCompletableSubscriber implements CompletableSubscriber {

    @Override
    public void onCompleted() {
    }

    @Override
    public void onError(Throwable e) {
        Logger.e(e, "Unhandled error in %s", getClass().getName());
    }

    @Override
    public void onSubscribe(Subscription d) {
    }
}
