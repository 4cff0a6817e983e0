/*
 * Wraps a raw Kotlin Function1 as a raw RxJava Function: apply() passes its value to invoke() and
 * returns the result unchanged, with no casts or checks.
 */
package com.solvarel.sharing.multisharing.usecase;

import io.reactivex.functions.Function;

import kotlin.jvm.functions.Function1;

// Adapts a Kotlin function to an RxJava function.
public final class FunctionConsumer implements Function {
    private final Function1 function;

    public FunctionConsumer(Function1 function) {
        this.function = function;
    }

    @Override
    public final Object apply(Object value) {
        return this.function.invoke(value);
    }
}
