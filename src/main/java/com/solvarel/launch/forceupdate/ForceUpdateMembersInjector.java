/*
 * Injects a ForceUpdateFragment's fields from three providers. injectMembers and injectForceUpdate
 * share the same body, and createMembersInjector is a static shortcut to the constructor.
 */
package com.solvarel.launch.forceupdate;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Fills three fields of ForceUpdateFragment (presenter, forceUpdateProvider and router),
 * each from its own provider.
 */
@SuppressWarnings("all")
public final class ForceUpdateMembersInjector implements MembersInjector<ForceUpdateFragment> {
  private final Provider<ForceUpdatePresenter> presenterProvider;

  private final Provider<com.solvarel.launch.providers.ForceUpdateProvider> forceUpdateProviderProvider;

  private final Provider<com.solvarel.launch.LaunchRouter> routerProvider;

  public ForceUpdateMembersInjector(
      Provider<ForceUpdatePresenter> presenterProvider,
      Provider<com.solvarel.launch.providers.ForceUpdateProvider> forceUpdateProviderProvider,
      Provider<com.solvarel.launch.LaunchRouter> routerProvider) {
    // These assertions are skipped unless enabled. A null provider then surfaces as a
    // NullPointerException during injection.
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
    assert forceUpdateProviderProvider != null;
    this.forceUpdateProviderProvider = forceUpdateProviderProvider;
    assert routerProvider != null;
    this.routerProvider = routerProvider;
  }

  @Override
  public void injectMembers(ForceUpdateFragment instance) {
    // A null fragment is rejected before any provider is called.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Fields are set in a fixed order: presenter, then forceUpdateProvider, then router. If a
    // provider throws, the fields before it are already set and the later ones keep their previous
    // values.
    instance.presenter = presenterProvider.get();
    instance.forceUpdateProvider = forceUpdateProviderProvider.get();
    instance.router = routerProvider.get();
  }

  public static MembersInjector<ForceUpdateFragment> createMembersInjector(
      Provider<ForceUpdatePresenter> presenterProvider, Provider<com.solvarel.launch.providers.ForceUpdateProvider> forceUpdateProviderProvider, Provider<com.solvarel.launch.LaunchRouter> routerProvider) {
    return new ForceUpdateMembersInjector(presenterProvider, forceUpdateProviderProvider, routerProvider);
  }

  /**
   * Does the same as injectMembers, null check included, for callers holding this concrete type.
   */
  public void injectForceUpdate(ForceUpdateFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.presenter = presenterProvider.get();
    instance.forceUpdateProvider = forceUpdateProviderProvider.get();
    instance.router = routerProvider.get();
  }
}
