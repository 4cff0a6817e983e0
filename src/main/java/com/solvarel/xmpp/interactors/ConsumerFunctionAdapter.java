/*
 * Wraps a Kotlin Function1 as an RxJava Function so that a Kotlin lambda can run inside an RxJava
 * operator.
 */
package com.solvarel.xmpp.interactors;

import io.reactivex.functions.Function;

import kotlin.Metadata;
import kotlin.jvm.functions.Function1;

@Metadata
final class ConsumerFunctionAdapter implements Function {
  private final Function1 function;

  ConsumerFunctionAdapter(Function1 function) {
     this.function=function;
  }
  @Override
  public final Object apply(Object t){
     return function.invoke(t);
  }
}
