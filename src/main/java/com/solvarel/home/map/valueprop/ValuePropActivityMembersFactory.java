/*
 * Each get() yields a new presenter whose constructor argument and member fields are both filled
 * before it leaves this class.
 */
package com.solvarel.home.map.valueprop;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

/**
 * Builds VeonMapValuePropNonLaunchingPresenter from a VeonMapValuePropNonLaunchingInteractor, then applies member injection
 * to it.
 */
public final class ValuePropActivityMembersFactory implements Factory<VeonMapValuePropNonLaunchingPresenter> {
  /**
   * Receives the presenter after its constructor has run, so any field it sets can overwrite a
   * value assigned in the constructor.
   */
  private final MembersInjector<VeonMapValuePropNonLaunchingPresenter> membersInjector;

  private final javax.inject.Provider<VeonMapValuePropNonLaunchingInteractor> interactorProvider;

  public ValuePropActivityMembersFactory(MembersInjector<VeonMapValuePropNonLaunchingPresenter> membersInjector, javax.inject.Provider<VeonMapValuePropNonLaunchingInteractor> interactorProvider) {
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert interactorProvider != null;
    this.interactorProvider = interactorProvider;
  }

  @Override
  public VeonMapValuePropNonLaunchingPresenter get() {
    // MembersInjectors.injectMembers runs the injector on the new presenter and returns that same
    // object, which keeps construction and injection in a single expression.
    return MembersInjectors.injectMembers(membersInjector, new VeonMapValuePropNonLaunchingPresenter(interactorProvider.get()));
  }

  public static Factory<VeonMapValuePropNonLaunchingPresenter> newInstance(MembersInjector<VeonMapValuePropNonLaunchingPresenter> membersInjector, javax.inject.Provider<VeonMapValuePropNonLaunchingInteractor> interactorProvider) {
    return new ValuePropActivityMembersFactory(membersInjector, interactorProvider);
  }
}
