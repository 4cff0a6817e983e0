/*
 * Fills the presenter field of an existing OngoingCallService from a VoipPresenter provider; it
 * never creates the service, so the caller must pass an already built instance.
 */
package com.solvarel.voip;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class OngoingCallServiceMembersInjector implements MembersInjector<OngoingCallService> {
  private final Provider<VoipPresenter> voipPresenterProvider;
  
  public OngoingCallServiceMembersInjector(Provider<VoipPresenter> voipPresenterProvider)  {
    assert voipPresenterProvider != null;
    this.voipPresenterProvider = voipPresenterProvider;
  }

  public static MembersInjector<OngoingCallService> create(
      Provider<VoipPresenter> voipPresenterProvider) {
    return new OngoingCallServiceMembersInjector(voipPresenterProvider);
  }

  @Override
  public void injectMembers(OngoingCallService instance) {
    // A null target is rejected here with a message naming the cause, instead of failing on the
    // field write.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.presenter = voipPresenterProvider.get();
  }
}
