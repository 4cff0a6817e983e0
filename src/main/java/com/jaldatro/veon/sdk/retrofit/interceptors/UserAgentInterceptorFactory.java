/*
 * Dagger factory that builds a new UserAgentInterceptor on each get() from the current Context.
 * The package lookup and string assembly therefore repeat for every instance.
 */
package com.jaldatro.veon.sdk.retrofit.interceptors;

import android.content.Context;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class UserAgentInterceptorFactory implements Factory<UserAgentInterceptor> {
  private final Provider<Context> contextProvider;

  public UserAgentInterceptorFactory(Provider<Context> contextProvider) {
    assert contextProvider != null;
    this.contextProvider = contextProvider;
  }

  @Override
  public UserAgentInterceptor get() {  
    return new UserAgentInterceptor(contextProvider.get()); }

  public static Factory<UserAgentInterceptor> create(Provider<Context> contextProvider) {    
    return new UserAgentInterceptorFactory(contextProvider);
  }
}
