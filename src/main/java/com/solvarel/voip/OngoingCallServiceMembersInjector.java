package com.solvarel.voip;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class OngoingCallServiceMembersInjector implements MembersInjector<OngoingCallService> {
  private final Provider<VoipPresenter> controllerProvider;
  
  /**
   * Null providers are caught only when assertions are enabled; otherwise the failure surfaces at
   * the first injectMembers call.
   */
  public OngoingCallServiceMembersInjector(Provider<VoipPresenter> controllerProvider)  {
    assert controllerProvider != null;
    this.controllerProvider = controllerProvider;
  }

  public static MembersInjector<OngoingCallService> create(
      Provider<VoipPresenter> controllerProvider) {
    return new OngoingCallServiceMembersInjector(controllerProvider);
  }

  @Override
  public void injectMembers(OngoingCallService instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Replaces any presenter already set on the service.
    instance.presenter = controllerProvider.get();
  }
}
