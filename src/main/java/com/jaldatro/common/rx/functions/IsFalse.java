package com.jaldatro.common.rx.functions;

import rx.functions.Func1;

/**
 * Lets through only false values.
 */
public enum IsFalse implements Func1<Boolean, Boolean> {
    INSTANCE;

    @Override
    public Boolean call(Boolean value) {
        return Boolean.FALSE.equals(value);
    }
}
