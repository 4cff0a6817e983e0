/*
 * On each get(), supplies the EmailVerificationRepository by calling the module's provide method.
 * A null result is not returned but raised as a NullPointerException carrying the given message.
 */
package com.solvarel.email.component;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import com.solvarel.email.EmailVerificationRepository;

public final class EmailFlowComponentFactory implements Factory<EmailVerificationRepository> {
  private final EmailVerificationModule module;

  public EmailFlowComponentFactory(EmailVerificationModule module) {  
    // This assert runs only with assertions enabled; otherwise a null module fails at the first
    // get().
    assert module != null;
    this.module = module;
  }

  @Override
  public EmailVerificationRepository get() {  
    return Preconditions.checkNotNull(
        module.provideEmailVerificationRepository(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<EmailVerificationRepository> create(EmailVerificationModule module) {  
    return new EmailFlowComponentFactory(module);
  }
}
