package com.solvarel.mgm.invite.sms.limit.data;

import dagger.internal.Factory;

/**
 * Builds a new InvitationLimitUseCase on every get(); scope it to share one.
 */
public final class InvitationLimitUseCaseFactory implements Factory<InvitationLimitUseCase> {
  private static final InvitationLimitUseCaseFactory INSTANCE = new InvitationLimitUseCaseFactory();

  @Override
  public InvitationLimitUseCase get() {
    return new InvitationLimitUseCase();
  }

  public static Factory<InvitationLimitUseCase> create() {
    return INSTANCE;
  }
}
