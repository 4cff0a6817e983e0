/*
 * Lets a Kotlin Function1 be used where RxJava expects a Function, with apply() calling invoke()
 * on the same argument and returning what it returns.
 */
package com.solvarel.chat.interactors;

@kotlin.Metadata
final class MapperFunctionAdapter implements io.reactivex.functions.Function {

  private final kotlin.jvm.functions.Function1 function;

  MapperFunctionAdapter(kotlin.jvm.functions.Function1 function) {
    this.function = function;
  }

  @Override
  public final Object apply(Object obj) {
    return this.function.invoke(obj);
  }
}
