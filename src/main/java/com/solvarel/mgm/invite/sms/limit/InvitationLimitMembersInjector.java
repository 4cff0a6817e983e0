/*
 * Dagger members injector that fills the presenter field of an InvitationLimitLayout from its
 * provider.
 */
package com.solvarel.mgm.invite.sms.limit;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Sets the presenter of an {@link InvitationLimitLayout}.
 */
public final class InvitationLimitMembersInjector implements MembersInjector<InvitationLimitLayout> {
  private final Provider<LimitPresenter> presenterProvider;

  public InvitationLimitMembersInjector(Provider<LimitPresenter> presenterProvider) {
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<InvitationLimitLayout> createMembersInjector(Provider<LimitPresenter> presenterProvider) {
    return new InvitationLimitMembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(InvitationLimitLayout instance) {
    // A null layout fails here with a clear message rather than inside the field assignment.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Writes the field directly, so it must stay visible to this package. The provider is asked
    // again on each call.
    instance.presenter = presenterProvider.get();
  }
}
