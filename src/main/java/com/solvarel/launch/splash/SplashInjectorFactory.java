/*
 * Creates a SplashPresenter by constructing it with a SplashInteractor from the provider, then
 * running the members injector over it. Each get() returns a new presenter.
 */
package com.solvarel.launch.splash;

import dagger.MembersInjector;

import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

@SuppressWarnings("all")
public final class SplashInjectorFactory implements Factory<SplashPresenter> {
  private final MembersInjector<SplashPresenter> membersInjector;

  private final Provider<SplashInteractor> splashProvider;

  public SplashInjectorFactory(MembersInjector<SplashPresenter> membersInjector,
      Provider<SplashInteractor> splashProvider) {
    // Active only with assertions enabled. Otherwise a null here fails inside
    // createSplashInstance.
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert splashProvider != null;
    this.splashProvider = splashProvider;
  }

  @Override
  public SplashPresenter get() {
    return createSplashInstance();
  }

  public SplashPresenter createSplashInstance() {
    // The interactor is fetched and the presenter constructed before field injection. The injected
    // instance is returned.
    return MembersInjectors.injectMembers(membersInjector, new SplashPresenter(splashProvider.get()));
  }

  public static Factory<SplashPresenter> createFactory(
      MembersInjector<SplashPresenter> membersInjector, Provider<SplashInteractor> splashProvider) {
    return new SplashInjectorFactory(membersInjector, splashProvider);
  }
}
