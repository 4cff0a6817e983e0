package com.solvarel.profile.edit.logic;

import dagger.internal.Factory;

public final class NameValidatorFactory implements Factory {
  /**
   * One shared factory is enough because it holds no state. What it produces is still new each
   * time.
   */
  private static final NameValidatorFactory instance = new NameValidatorFactory();

  @Override
  public Object get() {
    return createGateway();
  }

  public NameValidator createGateway() {
    return new NameValidator();
  }

  public static Factory<NameValidator> gatewayFactory() {
    return instance;
  }
}
