/*
 * Bridges a Kotlin Function1 into RxJava's Function type by delegating apply() straight to
 * invoke(), leaving the argument and result untouched.
 */
package com.solvarel.chat.interactors;

@kotlin.Metadata
final class ValueFunctionAdapter implements io.reactivex.functions.Function {

  private final kotlin.jvm.functions.Function1 function;

  ValueFunctionAdapter(kotlin.jvm.functions.Function1 function) {
    this.function = function;
  }

  @Override
  public final Object apply(Object obj) {
    return this.function.invoke(obj);
  }
}
