package com.solvarel.xmpp;

import io.reactivex.b.h;

/** Delegates {@code apply} to the wrapped Kotlin function. */
final class KotlinApplyAdapter implements h {
   private final kotlin.jvm.a.b_2 function;

   KotlinApplyAdapter(kotlin.jvm.a.b_2 function) {
      this.function = function;
   }

   @Override
   public final Object apply(Object value) {
      // Passes the value straight through; any exception from the function reaches the caller.
      return this.function.invoke(value);
   }
}
