package com.solvarel.mgm.invite.sms.limit.data;

import dagger.internal.Factory;

/**
 * Builds a new InvitationLimitRepository on every get(); scope it to share one.
 */
public final class InvitationLimitRepositoryFactory implements Factory<InvitationLimitRepository> {
  private static final InvitationLimitRepositoryFactory INSTANCE = new InvitationLimitRepositoryFactory();

  @Override
  public InvitationLimitRepository get() {
    return new InvitationLimitRepository();
  }

  public static Factory<InvitationLimitRepository> create() {
    return INSTANCE;
  }
}
