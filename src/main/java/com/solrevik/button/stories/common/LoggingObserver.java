/*
 * RxJava 1 observer that passes any error to Logger.error and ignores every value and the
 * completion signal.
 */
package com.solrevik.button.stories.common;

import com.jaldatro.common.logging.Logger;

import rx.Observer;

public class LoggingObserver<T> implements Observer<T> {

    @Override
    public void onError(Throwable e) {
        Logger.error(e);
    }

    @Override
    public void onCompleted() {
        // do nothing
    }

    @Override
    public void onNext(T o) {
        // do nothing
    }
}
