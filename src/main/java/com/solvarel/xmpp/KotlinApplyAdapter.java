/*
 * Lets a Kotlin one-argument function be used where RxJava expects a Function.
 */
package com.solvarel.xmpp;

import io.reactivex.functions.Function;

/** Delegates {@code apply} to the wrapped Kotlin function. */
final class KotlinApplyAdapter implements Function {
   private final kotlin.jvm.functions.Function1 function;

   KotlinApplyAdapter(kotlin.jvm.functions.Function1 function) {
      this.function = function;
   }

   @Override
   public final Object apply(Object value) {
      // The result and any exception from the Kotlin function pass through unchanged.
      return this.function.invoke(value);
   }
}
