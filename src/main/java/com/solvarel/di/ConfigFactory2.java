/*
 * Dagger factory for CertificatePinnerConfig. Each get() fetches the current EnvironmentConfig
 * from its provider and hands it to the module's provideCertificatePinnerConfig, so the config
 * follows whatever that provider returns at call time. Nothing is cached, and a null config throws
 * NullPointerException.
 */
package com.solvarel.di;

import com.solvarel.common.network.CertificatePinnerConfig;
import com.jaldatro.veon.sdk.dagger.environment.EnvironmentConfig;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ConfigFactory2 implements Factory<CertificatePinnerConfig> {
  private final ApplicationModule module;
  
  private final Provider<EnvironmentConfig> environment;
  
  public ConfigFactory2(ApplicationModule module, Provider<EnvironmentConfig> environment) {
    assert module != null;
    this.module = module;
    assert environment != null;
    this.environment = environment;
  }
  
  @Override
  public CertificatePinnerConfig get() {
    return provideConfig();
  }
  
  /**
   * The environment provider is called before the module, so its failures surface first.
   */
  public CertificatePinnerConfig provideConfig() {
    return Preconditions.checkNotNull(this.module.provideCertificatePinnerConfig(this.environment.get()), "Cannot return null from a non-@Nullable @Provides method");
  }
  
  public static Factory<CertificatePinnerConfig> create(ApplicationModule module, Provider<EnvironmentConfig> environment) {
    return new ConfigFactory2(module, environment);
  }
}
