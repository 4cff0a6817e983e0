/*
 * Creates OfficialAccountDetailsPresenter for Dagger in two steps. The constructor receives an
 * OfficialAccountDetailsInteractor from the provider. Then the members injector fills the
 * presenter's injected fields, and the same object is returned. Each get() produces a new
 * presenter with whatever interactor the provider yields.
 */
package com.solvarel.content.accounts.details.mvi;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class ModelMembersInjectorFactory implements Factory<OfficialAccountDetailsPresenter> {
  private final MembersInjector<OfficialAccountDetailsPresenter> membersInjector;
  private final Provider<OfficialAccountDetailsInteractor> dependencyProvider;

  public ModelMembersInjectorFactory(MembersInjector<OfficialAccountDetailsPresenter> membersInjector,
      Provider<OfficialAccountDetailsInteractor> dependencyProvider) {
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert dependencyProvider != null;
    this.dependencyProvider = dependencyProvider;
  }

  @Override
  public OfficialAccountDetailsPresenter get() {
    return createModel();
  }

  public OfficialAccountDetailsPresenter createModel() {
    // Field injection runs only after the constructor finishes, so the presenter's constructor
    // cannot rely on any injected field. injectMembers hands back the same instance it was given.
    return MembersInjectors.injectMembers(membersInjector, new OfficialAccountDetailsPresenter(dependencyProvider.get()));
  }

  public static Factory<OfficialAccountDetailsPresenter> create(
      MembersInjector<OfficialAccountDetailsPresenter> membersInjector,
      Provider<OfficialAccountDetailsInteractor> dependencyProvider) {
    return new ModelMembersInjectorFactory(membersInjector, dependencyProvider);
  }
}
