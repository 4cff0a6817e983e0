/*
 * apply passes its argument to the stored Function1 and returns that result as is, without casting
 * or checking for null.
 */
package com.solvarel.xmpp.service;

import io.reactivex.functions.Function;

import kotlin.Metadata;
import kotlin.jvm.functions.Function1;

// Adapts a Kotlin function to an RxJava Function.
@Metadata
public final class FunctionAdapter
  implements Function
{
  private final Function1 function;
  
  public FunctionAdapter(Function1 function)
  {
    this.function = function;
  }
  
  @Override
  public final Object apply(Object input)
  {
    // Exceptions thrown by invoke propagate to the RxJava caller.
    return this.function.invoke(input);
  }
}
