package com.jaldatro.common.rx.functions;

import rx.functions.Func1;

/**
 * Lets through only non-null items.
 */
public enum NotNullFilter implements Func1<Object, Boolean> {
    INSTANCE;

    @Override
    public Boolean call(Object value) {
        return value != null;
    }
}
