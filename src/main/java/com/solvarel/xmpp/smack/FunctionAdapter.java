/*
 * apply forwards its single argument to the held Function1 and returns the result untouched, with
 * no null check.
 */
package com.solvarel.xmpp.smack;

import io.reactivex.functions.Function;

import kotlin.Metadata;
import kotlin.jvm.functions.Function1;

// Adapts a Kotlin function to an RxJava Function.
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
  public final Object apply(Object input)
  {
    // Errors from invoke propagate to the caller.
    return this.function.invoke(input);
  }
}
