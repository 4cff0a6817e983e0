/*
 * Lets Rx operators call a stored Kotlin one-argument function; apply forwards each value to
 * invoke and returns its result unchanged.
 */
package com.solvarel.payment.checkout.pay;

import io.reactivex.functions.Function;

import kotlin.jvm.functions.Function1;

// Adapts a Kotlin function to an Rx function.
final class CheckoutFunctionMapper implements Function {
   private final Function1 function;

   @Override
   public final Object apply(Object value) {
      return this.function.invoke(value);
   }

   CheckoutFunctionMapper(Function1 function) {
      this.function = function;
   }
}
