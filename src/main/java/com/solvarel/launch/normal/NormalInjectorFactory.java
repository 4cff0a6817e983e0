/*
 * Creates a NormalPresenter by constructing it with a NormalInteractor from the provider, then
 * running the members injector over it. Each get() returns a new presenter.
 */
package com.solvarel.launch.normal;

import dagger.MembersInjector;

import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

@SuppressWarnings("all")
public final class NormalInjectorFactory implements Factory<NormalPresenter> {
  private final MembersInjector<NormalPresenter> membersInjector;

  private final Provider<NormalInteractor> normalProvider;

  public NormalInjectorFactory(
      MembersInjector<NormalPresenter> membersInjector,
      Provider<NormalInteractor> normalProvider) {
    // These assertions are active only when enabled. Otherwise a null here fails inside
    // createNormalInstance.
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert normalProvider != null;
    this.normalProvider = normalProvider;
  }

  @Override
  public NormalPresenter get() {
    return createNormalInstance();
  }

  public NormalPresenter createNormalInstance() {
    // Constructor injection happens first and field injection second. The presenter passed in is
    // the one returned.
    return MembersInjectors.injectMembers(membersInjector, new NormalPresenter(normalProvider.get()));
  }

  public static Factory<NormalPresenter> createFactory(
      MembersInjector<NormalPresenter> membersInjector, Provider<NormalInteractor> normalProvider) {
    return new NormalInjectorFactory(membersInjector, normalProvider);
  }
}
