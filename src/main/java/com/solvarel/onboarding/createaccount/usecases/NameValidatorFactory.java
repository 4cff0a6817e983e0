/*
 * Supplies NameValidator objects through one shared factory: create() always returns INSTANCE,
 * while get() and createValidator() build a new NameValidator on each call.
 */
package com.solvarel.onboarding.createaccount.usecases;

import dagger.internal.Factory;

public final class NameValidatorFactory
  implements Factory
{
  private static final NameValidatorFactory INSTANCE = new NameValidatorFactory();
  
  @Override
  public Object get()
  {
    return createValidator();
  }
  
  public NameValidator createValidator()
  {
    return new NameValidator();
  }
  
  public static Factory<NameValidator> create()
  {
    return INSTANCE;
  }
}
