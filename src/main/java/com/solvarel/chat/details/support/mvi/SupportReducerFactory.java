/*
 * Keeps one stateless factory behind create, while each get() returns a new SendTimeoutTrigger.
 */
package com.solvarel.chat.details.support.mvi;

import dagger.internal.Factory;

public final class SupportReducerFactory implements Factory<SendTimeoutTrigger> {
  private static final SupportReducerFactory INSTANCE = new SupportReducerFactory();

  @Override
  public SendTimeoutTrigger get() {
    return new SendTimeoutTrigger();
  }

  public static Factory<SendTimeoutTrigger> create() {
    return INSTANCE;
  }
}
