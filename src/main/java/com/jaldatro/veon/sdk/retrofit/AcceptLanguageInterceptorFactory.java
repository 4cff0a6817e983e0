/*
 * Factory whose every get() builds a new AcceptLanguageInterceptor from the Context its provider
 * returns. The static create() wraps a Context provider in this factory.
 */
package com.jaldatro.veon.sdk.retrofit;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AcceptLanguageInterceptorFactory implements Factory<AcceptLanguageInterceptor> {
  private final Provider<Context> contextProvider;

  public AcceptLanguageInterceptorFactory(Provider<Context> contextProvider) {
    // This check is active only with JVM assertions enabled; otherwise a null provider surfaces in
    // provide().
    assert contextProvider != null;
    this.contextProvider = contextProvider;
  }

  @Override
  public AcceptLanguageInterceptor get() {
    return provide();  }

  public AcceptLanguageInterceptor provide() {  
    return new AcceptLanguageInterceptor(contextProvider.get());  }

  public static Factory<AcceptLanguageInterceptor> create(Provider<Context> contextProvider) {  
    return new AcceptLanguageInterceptorFactory(contextProvider);
  }
}
