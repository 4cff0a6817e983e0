package com.solvarel.launch.normal;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Assigns LaunchNormalFragment.presenter from the provider.
 */
@SuppressWarnings("all")
public final class NormalMembersInjector implements MembersInjector<LaunchNormalFragment> {
  private final Provider<NormalPresenter> normalProvider;

  public NormalMembersInjector(Provider<NormalPresenter> normalProvider) {
    assert normalProvider != null;
    this.normalProvider = normalProvider;
  }

  @Override
  public void injectMembers(LaunchNormalFragment instance) {
    // A null fragment is refused with an exception rather than ignored.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.presenter = normalProvider.get();
  }

  public static MembersInjector<LaunchNormalFragment> createMembersInjector(Provider<NormalPresenter> normalProvider) {
    return new NormalMembersInjector(normalProvider);
  }

  /**
   * Same effect as injectMembers, so change both together.
   */
  public void injectNormal(LaunchNormalFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.presenter = normalProvider.get();
  }
}
