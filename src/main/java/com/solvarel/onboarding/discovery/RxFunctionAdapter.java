package com.solvarel.onboarding.discovery;

import io.reactivex.functions.Function;

import kotlin.Metadata;
import kotlin.jvm.functions.Function1;

// Lets a Kotlin function be used where RxJava expects a Function.
@Metadata
final class RxFunctionAdapter
  implements Function
{
  private final Function1 function;
  
  RxFunctionAdapter(Function1 function)
  {
    // There is no null check here, so a null function fails with NullPointerException on the first
    // apply.
    this.function = function;
  }
  
  @Override
  public final Object apply(Object value)
  {
    return function.invoke(value);
  }
}
