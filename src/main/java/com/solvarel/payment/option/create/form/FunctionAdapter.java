/*
 * Lets a Kotlin one-argument function serve where RxJava expects a Function, forwarding each apply
 * call to invoke and returning its result unchanged.
 */
package com.solvarel.payment.option.create.form;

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
