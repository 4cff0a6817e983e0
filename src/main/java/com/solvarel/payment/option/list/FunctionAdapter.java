package com.solvarel.payment.option.list;

import io.reactivex.functions.Function;

import kotlin.Metadata;
import kotlin.jvm.functions.Function1;

/**
 * Adapts a Kotlin Function1 to RxJava's Function for this package; apply forwards to invoke.
 */
@Metadata
final class FunctionAdapter
  implements Function
{
  private final Function1 function;
  
  FunctionAdapter(Function1 paramFunction1)
  {
    function = paramFunction1;
  }
  
  @Override
  public final Object apply(Object paramT)
  {
    return function.invoke(paramT);
  }
}
