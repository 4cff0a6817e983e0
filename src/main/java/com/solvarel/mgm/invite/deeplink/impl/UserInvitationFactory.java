/*
 * Dagger factory that turns an injected InvitationInteractor into a UserInvitationCase; create()
 * and the constructor build the same factory.
 */
package com.solvarel.mgm.invite.deeplink.impl;

import com.solvarel.mgm.InvitationInteractor;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Builds a new UserInvitationCase on every get(); scope it to share one.
 */
public final class UserInvitationFactory implements Factory<UserInvitationCase> {
  private final Provider<? extends InvitationInteractor> interactorProvider;

  public UserInvitationFactory(Provider<? extends InvitationInteractor> interactorProvider) {
    assert interactorProvider != null;
    this.interactorProvider = interactorProvider;
  }

  @Override
  public UserInvitationCase get() {
    // The provider is asked on each call, so cases share one interactor only when that provider is
    // scoped.
    return new UserInvitationCase(interactorProvider.get());
  }

  public static Factory<UserInvitationCase> create(Provider<? extends InvitationInteractor> interactorProvider) {
    return new UserInvitationFactory(interactorProvider);
  }
}
