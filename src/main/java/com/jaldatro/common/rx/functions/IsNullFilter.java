package com.jaldatro.common.rx.functions;

import rx.functions.Func1;

/**
 * Lets through only null items.
 */
public enum IsNullFilter implements Func1<Object, Boolean> {
    INSTANCE;

    @Override
    public Boolean call(Object value) {
        return value == null;
    }
}
