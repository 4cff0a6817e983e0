/*
 * Adapts a Kotlin Function1 to RxJava's Function interface; apply passes each value straight to
 * the wrapped function and returns its result.
 */
package com.solvarel.chat.details.support.usecases.cws;

import io.reactivex.functions.Function;

import kotlin.Metadata;
import kotlin.jvm.functions.Function1;

@Metadata
final class ValueFunctionAdapter implements Function {
   private final Function1 function;

   @Override
   public final Object apply(Object value) {
      return this.function.invoke(value);
   }

   ValueFunctionAdapter(Function1 function) {
      this.function = function;
   }
}
