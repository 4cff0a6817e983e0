/*
 * Supplies the launching presenter in two steps: it constructs it with an interactor from the
 * stored provider, then passes it through a MembersInjector so field-level dependencies are filled
 * before the caller receives it.
 */
package com.solvarel.home.map.valueprop;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

public final class ValuePropMembersFactory implements Factory<VeonMapValuePropLaunchingPresenter> {
  private final MembersInjector<VeonMapValuePropLaunchingPresenter> membersInjector;

  private final javax.inject.Provider<VeonMapValuePropLaunchingInteractor> interactorProvider;

  public ValuePropMembersFactory(MembersInjector<VeonMapValuePropLaunchingPresenter> membersInjector, javax.inject.Provider<VeonMapValuePropLaunchingInteractor> interactorProvider) {
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert interactorProvider != null;
    this.interactorProvider = interactorProvider;
  }

  @Override
  public VeonMapValuePropLaunchingPresenter get() {
    // The interactor provider is queried before the presenter exists; injection happens only after
    // the constructor returns, so the constructor cannot rely on injected fields.
    return MembersInjectors.injectMembers(membersInjector, new VeonMapValuePropLaunchingPresenter(interactorProvider.get()));
  }

  public static Factory<VeonMapValuePropLaunchingPresenter> newInstance(MembersInjector<VeonMapValuePropLaunchingPresenter> membersInjector, javax.inject.Provider<VeonMapValuePropLaunchingInteractor> interactorProvider) {
    return new ValuePropMembersFactory(membersInjector, interactorProvider);
  }
}
