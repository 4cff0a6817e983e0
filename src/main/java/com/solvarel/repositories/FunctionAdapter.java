package com.solvarel.repositories;

import io.reactivex.functions.Function;
import kotlin.jvm.functions.Function1;

// Adapts a Kotlin function to an RxJava Function.
@kotlin.Metadata
final class FunctionAdapter implements Function {
  /**
   * Raw types pass values through uncast, so a type mismatch appears only where the caller casts.
   */
  private final Function1 function;

  FunctionAdapter(Function1 function) {
    this.function = function;
  }

  @Override
  public final Object apply(Object t) {
    return function.invoke(t);
  }
}
