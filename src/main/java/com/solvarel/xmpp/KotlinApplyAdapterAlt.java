package com.solvarel.xmpp;

import io.reactivex.b.h;

/** Delegates {@code apply} to the wrapped Kotlin function. */
final class KotlinApplyAdapterAlt implements h {
   private final kotlin.jvm.a.b_2 function;

   KotlinApplyAdapterAlt(kotlin.jvm.a.b_2 function) {
      this.function = function;
   }

   @Override
   public final Object apply(Object value) {
      // Behaves exactly like KotlinApplyAdapter and forwards apply unchanged to the wrapped
      // function.
      return this.function.invoke(value);
   }
}
