/*
 * Wraps a Kotlin Function1 as an RxJava Function; apply passes its argument to invoke and returns
 * the result.
 */
package com.solvarel.xmpp.interactors;

import io.reactivex.functions.Function;

import kotlin.Metadata;
import kotlin.jvm.functions.Function1;

@Metadata
final class MapFunctionAdapter implements Function {
  private final Function1 function;

  MapFunctionAdapter(Function1 function) {
     this.function=function;
  }
  @Override
  public final Object apply(Object t){
     return function.invoke(t);
  }
}
