/*
 * Wraps a Kotlin Function1 for RxJava operators such as map. Each apply call invokes the function
 * once with the incoming value.
 */
package com.solvarel.payment.checkout.pay;

import io.reactivex.functions.Function;
import kotlin.Metadata;
import kotlin.jvm.functions.Function1;

// Adapts a Kotlin function to an Rx Function.
@Metadata
final class PaymentResultMapper implements Function {
    private final Function1 function;

    PaymentResultMapper(Function1 function) {
        this.function = function;
    }

    @Override
    public final Object apply(Object o) {
        // Anything the function throws escapes apply, and the calling RxJava operator reports it
        // downstream as an error.
        return function.invoke(o);
    }
}
