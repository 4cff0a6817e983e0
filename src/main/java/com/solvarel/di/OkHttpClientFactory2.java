/*
 * Dagger factory for the base HttpUrl. Each get() reads the EnvironmentConfig from its provider
 * and asks the module's provideBaseUrl for the URL, so the URL tracks the environment the provider
 * yields at that moment. Nothing is cached here, and a null URL throws NullPointerException.
 */
package com.solvarel.di;

import com.jaldatro.veon.sdk.dagger.environment.EnvironmentConfig;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Supplies the okhttp3.HttpUrl binding by calling the module's provideBaseUrl with the environment
 * config.
 */
public final class OkHttpClientFactory2 implements Factory<okhttp3.HttpUrl> {
  private final ClientModule module;
  
  private final Provider<EnvironmentConfig> environment;
  
  public OkHttpClientFactory2(ClientModule module, Provider<EnvironmentConfig> environment) {
    assert module != null;
    this.module = module;
    assert environment != null;
    this.environment = environment;
  }
  
  @Override
  public okhttp3.HttpUrl get() {
    return provideOkHttpClient();
  }
  
  /**
   * Returns the HttpUrl built by provideBaseUrl, not a client.
   */
  public okhttp3.HttpUrl provideOkHttpClient() {
    return Preconditions.checkNotNull(this.module.provideBaseUrl(this.environment.get()), "Cannot return null from a non-@Nullable @Provides method");
  }
  
  public static Factory<okhttp3.HttpUrl> create(ClientModule module, Provider<EnvironmentConfig> environment) {
    return new OkHttpClientFactory2(module, environment);
  }
}
