package com.solvarel.launch.forceupdate;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Fills three fields of ForceUpdateFragment (presenter, forceUpdateProvider and launchRouter),
 * each from its own provider.
 */
@SuppressWarnings("all")
public final class ForceUpdateMembersInjector implements MembersInjector<ForceUpdateFragment> {
  private final Provider<ForceUpdatePresenter> forceUpdateProvider;

  private final Provider<com.solvarel.launch.providers.ForceUpdateProvider> providersProvider;

  private final Provider<com.solvarel.launch.LaunchRouter> launchConfigProvider;

  public ForceUpdateMembersInjector(
      Provider<ForceUpdatePresenter> forceUpdateProvider,
      Provider<com.solvarel.launch.providers.ForceUpdateProvider> providersProvider,
      Provider<com.solvarel.launch.LaunchRouter> launchConfigProvider) {
    assert forceUpdateProvider != null;
    this.forceUpdateProvider = forceUpdateProvider;
    assert providersProvider != null;
    this.providersProvider = providersProvider;
    assert launchConfigProvider != null;
    this.launchConfigProvider = launchConfigProvider;
  }

  @Override
  public void injectMembers(ForceUpdateFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Fields are set in this order. If a provider throws, the ones before it stay assigned and the
    // rest keep their old values.
    instance.presenter = forceUpdateProvider.get();
    instance.forceUpdateProvider = providersProvider.get();
    instance.router = launchConfigProvider.get();
  }

  public static MembersInjector<ForceUpdateFragment> createMembersInjector(
      Provider<ForceUpdatePresenter> forceUpdateProvider, Provider<com.solvarel.launch.providers.ForceUpdateProvider> providersProvider, Provider<com.solvarel.launch.LaunchRouter> launchConfigProvider) {
    return new ForceUpdateMembersInjector(forceUpdateProvider, providersProvider, launchConfigProvider);
  }

  /**
   * Duplicates injectMembers, so keep the two field lists identical.
   */
  public void injectForceUpdate(ForceUpdateFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.presenter = forceUpdateProvider.get();
    instance.forceUpdateProvider = providersProvider.get();
    instance.router = launchConfigProvider.get();
  }
}
