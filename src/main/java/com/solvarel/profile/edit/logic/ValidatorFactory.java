package com.solvarel.profile.edit.logic;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Checked only when the JVM runs with assertions enabled.
 */
public final class ValidatorFactory implements Factory {
  private final Provider<Context> contextProvider;

  @Override
  public Object get() {
    return createValidator();
  }

  public ValidatorFactory(Provider<Context> contextProvider) {
    assert contextProvider != null;
    this.contextProvider = contextProvider;
  }

  /**
   * Builds a new ErrorConverterImpl on every call. The Context is fetched from the provider each
   * time, not cached.
   */
  public ErrorConverterImpl createValidator() {
    return new ErrorConverterImpl(contextProvider.get());
  }

  public static Factory<ErrorConverterImpl> validatorFactory(Provider<Context> contextProvider) {
    return new ValidatorFactory(contextProvider);
  }
}
