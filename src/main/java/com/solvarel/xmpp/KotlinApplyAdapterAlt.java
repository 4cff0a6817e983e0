/*
 * Adapts a Kotlin one-argument function to RxJava's Function interface, behaving like
 * KotlinApplyAdapter.
 */
package com.solvarel.xmpp;

import io.reactivex.functions.Function;

/** Delegates {@code apply} to the wrapped Kotlin function. */
final class KotlinApplyAdapterAlt implements Function {
   private final kotlin.jvm.functions.Function1 function;

   KotlinApplyAdapterAlt(kotlin.jvm.functions.Function1 function) {
      this.function = function;
   }

   @Override
   public final Object apply(Object value) {
      // The constructor accepts null, so a missing function only fails here with a
      // NullPointerException.
      return this.function.invoke(value);
   }
}
