/*
 * Wraps a Kotlin Function1 as an RxJava Function; apply hands its argument to invoke, and anything
 * invoke throws reaches the caller.
 */
package com.solvarel.payment.option.list;

import io.reactivex.functions.Function;

import kotlin.Metadata;
import kotlin.jvm.functions.Function1;

@Metadata
final class FunctionAdapter
  implements Function
{
  private final Function1 function;
  
  FunctionAdapter(Function1 function)
  {
    this.function = function;
  }
  
  @Override
  public final Object apply(Object o)
  {
    return function.invoke(o);
  }
}
