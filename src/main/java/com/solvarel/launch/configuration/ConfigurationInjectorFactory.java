/*
 * Creates a ConfigurationPresenter in two steps: the presenter is constructed with a
 * ConfigurationInteractor taken from the provider, then the members injector runs over it before
 * it is returned. Every get() goes through createConfigurationInstance, so each call yields a new
 * presenter.
 */
package com.solvarel.launch.configuration;

import dagger.MembersInjector;

import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

@SuppressWarnings("all")
public final class ConfigurationInjectorFactory implements Factory<ConfigurationPresenter> {
  private final MembersInjector<ConfigurationPresenter> membersInjector;

  private final Provider<ConfigurationInteractor> configurationProvider;

  public ConfigurationInjectorFactory(
      MembersInjector<ConfigurationPresenter> membersInjector,
      Provider<ConfigurationInteractor> configurationProvider) {
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert configurationProvider != null;
    this.configurationProvider = configurationProvider;
  }

  @Override
  public ConfigurationPresenter get() {
    return createConfigurationInstance();
  }

  public ConfigurationPresenter createConfigurationInstance() {
    // The constructor dependency is resolved first, and field injection runs on the finished
    // object. MembersInjectors.injectMembers hands back the same instance it was given.
    return MembersInjectors.injectMembers(membersInjector, new ConfigurationPresenter(configurationProvider.get()));
  }

  public static Factory<ConfigurationPresenter> createFactory(
      MembersInjector<ConfigurationPresenter> membersInjector,
      Provider<ConfigurationInteractor> configurationProvider) {
    return new ConfigurationInjectorFactory(membersInjector, configurationProvider);
  }
}
