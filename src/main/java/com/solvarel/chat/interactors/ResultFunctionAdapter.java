/*
 * Wraps a Kotlin Function1 as an RxJava Function; apply() simply passes its argument to invoke()
 * and hands back the result.
 */
package com.solvarel.chat.interactors;

@kotlin.Metadata
final class ResultFunctionAdapter implements io.reactivex.functions.Function {

  private final kotlin.jvm.functions.Function1 function;

  ResultFunctionAdapter(kotlin.jvm.functions.Function1 function) {
    this.function = function;
  }

  @Override
  public final Object apply(Object obj) {
    return this.function.invoke(obj);
  }
}
