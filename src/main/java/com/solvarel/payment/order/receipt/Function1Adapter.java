package com.solvarel.payment.order.receipt;

import io.reactivex.functions.Function;

import kotlin.Metadata;
import kotlin.jvm.functions.Function1;

// Lets a Kotlin function be used where RxJava expects a Function.
@Metadata
final class Function1Adapter
  implements Function
{
  private final Function1 function;
  
  Function1Adapter(Function1 function)
  {
    this.function = function;
  }
  
  @Override
  public final Object apply(Object value)
  {
    // The value goes to the Kotlin function unchanged; a null function fails only here.
    return function.invoke(value);
  }
}
