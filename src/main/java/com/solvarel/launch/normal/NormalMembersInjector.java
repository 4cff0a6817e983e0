/*
 * Sets the presenter field of a LaunchNormalFragment from a NormalPresenter provider.
 * injectMembers and injectNormal behave identically.
 */
package com.solvarel.launch.normal;

import dagger.MembersInjector;

import javax.inject.Provider;

@SuppressWarnings("all")
public final class NormalMembersInjector implements MembersInjector<LaunchNormalFragment> {
  private final Provider<NormalPresenter> presenterProvider;

  public NormalMembersInjector(Provider<NormalPresenter> presenterProvider) {
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  @Override
  public void injectMembers(LaunchNormalFragment instance) {
    // A null fragment is rejected before the provider is called.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The provider is asked on every injection, so repeating it replaces the fragment's presenter.
    instance.presenter = presenterProvider.get();
  }

  public static MembersInjector<LaunchNormalFragment> createMembersInjector(Provider<NormalPresenter> presenterProvider) {
    return new NormalMembersInjector(presenterProvider);
  }

  public void injectNormal(LaunchNormalFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.presenter = presenterProvider.get();
  }
}
