package com.solvarel.launch.splash;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Sets SplashFragment.presenter from the provider.
 */
@SuppressWarnings("all")
public final class SplashMembersInjector implements MembersInjector<SplashFragment> {
  private final Provider<SplashPresenter> splashProvider;

  public SplashMembersInjector(Provider<SplashPresenter> splashProvider) {
    assert splashProvider != null;
    this.splashProvider = splashProvider;
  }

  @Override
  public void injectMembers(SplashFragment instance) {
    // Rejects null before touching the provider, so no presenter is created for a missing
    // fragment.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.presenter = splashProvider.get();
  }

  public static MembersInjector<SplashFragment> createMembersInjector(Provider<SplashPresenter> splashProvider) {
    return new SplashMembersInjector(splashProvider);
  }

  /**
   * Mirrors injectMembers, so keep them in step.
   */
  public void injectSplash(SplashFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.presenter = splashProvider.get();
  }
}
