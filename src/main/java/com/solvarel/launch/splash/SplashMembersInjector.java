/*
 * Sets the presenter field of a SplashFragment from a SplashPresenter provider. injectMembers and
 * injectSplash behave identically.
 */
package com.solvarel.launch.splash;

import dagger.MembersInjector;

import javax.inject.Provider;

@SuppressWarnings("all")
public final class SplashMembersInjector implements MembersInjector<SplashFragment> {
  private final Provider<SplashPresenter> presenterProvider;

  public SplashMembersInjector(Provider<SplashPresenter> presenterProvider) {
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  @Override
  public void injectMembers(SplashFragment instance) {
    // A null fragment is rejected before the provider is called.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The provider is asked again on every injection, so repeating it replaces the presenter.
    instance.presenter = presenterProvider.get();
  }

  public static MembersInjector<SplashFragment> createMembersInjector(Provider<SplashPresenter> presenterProvider) {
    return new SplashMembersInjector(presenterProvider);
  }

  public void injectSplash(SplashFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.presenter = presenterProvider.get();
  }
}
