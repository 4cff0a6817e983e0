/*
 * Adapts a Kotlin Function1 to RxJava's Function interface: apply() forwards its argument to
 * invoke() and returns the result as is.
 */
package com.solvarel.chat.interactors;

@kotlin.Metadata
final class ItemFunctionAdapter implements io.reactivex.functions.Function {

  private final kotlin.jvm.functions.Function1 function;

  ItemFunctionAdapter(kotlin.jvm.functions.Function1 function) {
    this.function = function;
  }

  @Override
  public final Object apply(Object obj) {
    return this.function.invoke(obj);
  }
}
