/*
 * Supplies SMSVerificationSessionRepository objects through their no-argument constructor. The
 * factory holds no state, so the single INSTANCE from getInstance serves every caller, while each
 * get builds a new repository.
 */
package com.solvarel.onboarding.verification;

import dagger.internal.Factory;

public final class UseCaseFactory implements Factory<SMSVerificationSessionRepository> {
  private static final UseCaseFactory INSTANCE = new UseCaseFactory();

  @Override
  public SMSVerificationSessionRepository get() {  
    return newUseCase();
  }

  public static Factory<SMSVerificationSessionRepository> getInstance() {  
    return INSTANCE;
  }

  public SMSVerificationSessionRepository newUseCase() {
    return new SMSVerificationSessionRepository();
  }
}
