package com.solvarel.home.map.valueprop;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

/**
 * Builds VeonMapValuePropLaunchingPresenter through its constructor with the interactor, then runs
 * member injection on the result.
 */
public final class ValuePropMembersFactory implements Factory<VeonMapValuePropLaunchingPresenter> {
  private final MembersInjector<VeonMapValuePropLaunchingPresenter> membersInjector;

  private final javax.inject.Provider<VeonMapValuePropLaunchingInteractor> presenterProvider;

  public ValuePropMembersFactory(MembersInjector<VeonMapValuePropLaunchingPresenter> membersInjector, javax.inject.Provider<VeonMapValuePropLaunchingInteractor> presenterProvider) {
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  @Override
  public VeonMapValuePropLaunchingPresenter get() {
    // The constructor runs before field injection, so the presenter's constructor cannot rely on
    // any injected field.
    return MembersInjectors.injectMembers(membersInjector, new VeonMapValuePropLaunchingPresenter(presenterProvider.get()));
  }

  public static Factory<VeonMapValuePropLaunchingPresenter> newInstance(MembersInjector<VeonMapValuePropLaunchingPresenter> membersInjector, javax.inject.Provider<VeonMapValuePropLaunchingInteractor> presenterProvider) {
    return new ValuePropMembersFactory(membersInjector, presenterProvider);
  }
}
