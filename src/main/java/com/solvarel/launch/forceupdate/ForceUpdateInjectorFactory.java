/*
 * Creates a ForceUpdatePresenter by constructing it with a ForceUpdateInteractor from the
 * provider, then running the members injector over it. Every get() yields a new presenter.
 */
package com.solvarel.launch.forceupdate;

import dagger.MembersInjector;

import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

@SuppressWarnings("all")
public final class ForceUpdateInjectorFactory implements Factory<ForceUpdatePresenter> {
  private final MembersInjector<ForceUpdatePresenter> membersInjector;

  private final Provider<ForceUpdateInteractor> forceUpdateProvider;

  public ForceUpdateInjectorFactory(
      MembersInjector<ForceUpdatePresenter> membersInjector,
      Provider<ForceUpdateInteractor> forceUpdateProvider) {
    // Both checks depend on assertions being enabled. Without them, a null here fails later,
    // inside createForceUpdateInstance.
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert forceUpdateProvider != null;
    this.forceUpdateProvider = forceUpdateProvider;
  }

  @Override
  public ForceUpdatePresenter get() {
    return createForceUpdateInstance();
  }

  public ForceUpdatePresenter createForceUpdateInstance() {
    // The interactor is fetched and the presenter constructed before field injection runs, and the
    // injected presenter itself is returned.
    return MembersInjectors.injectMembers(membersInjector, new ForceUpdatePresenter(forceUpdateProvider.get()));
  }

  public static Factory<ForceUpdatePresenter> createFactory(
      MembersInjector<ForceUpdatePresenter> membersInjector,
      Provider<ForceUpdateInteractor> forceUpdateProvider) {
    return new ForceUpdateInjectorFactory(membersInjector, forceUpdateProvider);
  }
}
