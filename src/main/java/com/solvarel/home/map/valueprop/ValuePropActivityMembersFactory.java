package com.solvarel.home.map.valueprop;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

/**
 * Builds ValuePropNonLaunchingPresenter from a ValuePropViewModel, then applies member injection
 * to it.
 */
public final class ValuePropActivityMembersFactory implements Factory<ValuePropNonLaunchingPresenter> {
  private final MembersInjector<ValuePropNonLaunchingPresenter> membersInjector;

  private final javax.inject.Provider<ValuePropViewModel> viewModelProvider;

  public ValuePropActivityMembersFactory(MembersInjector<ValuePropNonLaunchingPresenter> membersInjector, javax.inject.Provider<ValuePropViewModel> viewModelProvider) {
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert viewModelProvider != null;
    this.viewModelProvider = viewModelProvider;
  }

  @Override
  public ValuePropNonLaunchingPresenter get() {
    // Injection follows construction, so the presenter's constructor sees only the view model and
    // none of the injected fields.
    return MembersInjectors.injectMembers(membersInjector, new ValuePropNonLaunchingPresenter(viewModelProvider.get()));
  }

  public static Factory<ValuePropNonLaunchingPresenter> newInstance(MembersInjector<ValuePropNonLaunchingPresenter> membersInjector, javax.inject.Provider<ValuePropViewModel> viewModelProvider) {
    return new ValuePropActivityMembersFactory(membersInjector, viewModelProvider);
  }
}
