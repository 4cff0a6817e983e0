package com.jaldatro.common.rx.functions;

import rx.functions.Func1;

/**
 * Lets through only true values.
 */
public enum IsTrue implements Func1<Boolean, Boolean> {
    INSTANCE;

    @Override
    public Boolean call(Boolean value) {
        return Boolean.TRUE.equals(value);
    }
}
