/*
 * Sets the presenter field of a ConfigurationFragment from a ConfigurationPresenter provider.
 * injectMembers and injectConfiguration do the same work.
 */
package com.solvarel.launch.configuration;

import dagger.MembersInjector;

import javax.inject.Provider;

@SuppressWarnings("all")
public final class ConfigurationMembersInjector implements MembersInjector<ConfigurationFragment> {
  private final Provider<ConfigurationPresenter> presenterProvider;

  public ConfigurationMembersInjector(Provider<ConfigurationPresenter> presenterProvider) {
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  @Override
  public void injectMembers(ConfigurationFragment instance) {
    // A null fragment is rejected with a NullPointerException before the provider is called, so no
    // presenter is requested for it.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each injection asks the provider again, so injecting the same fragment twice replaces its
    // presenter with the provider's next result.
    instance.presenter = presenterProvider.get();
  }

  public static MembersInjector<ConfigurationFragment> createMembersInjector(Provider<ConfigurationPresenter> presenterProvider) {
    return new ConfigurationMembersInjector(presenterProvider);
  }

  public void injectConfiguration(ConfigurationFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.presenter = presenterProvider.get();
  }
}
