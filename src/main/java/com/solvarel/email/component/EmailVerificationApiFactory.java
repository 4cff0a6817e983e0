/*
 * Builds the EmailVerificationApi by passing the current Retrofit instance from its provider to
 * the module's provide method. A null result is rejected with a NullPointerException.
 */
package com.solvarel.email.component;

import com.solvarel.email.api.EmailVerificationApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class EmailVerificationApiFactory implements Factory<EmailVerificationApi> {
  private final EmailVerificationModule module;

  private final Provider<Retrofit> retrofitProvider;

  public EmailVerificationApiFactory(EmailVerificationModule module, Provider<Retrofit> retrofitProvider) {  
    assert module != null;
    this.module = module;
    assert retrofitProvider != null;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public EmailVerificationApi get() {  
    // Retrofit is fetched and the module is called again on every get(). Whether the API object is
    // shared therefore depends on scoping outside this class.
    return Preconditions.checkNotNull(
        module.provideEmailVerificationApi(retrofitProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<EmailVerificationApi> create(EmailVerificationModule module, Provider<Retrofit> retrofitProvider) {  
    return new EmailVerificationApiFactory(module, retrofitProvider);
  }
}
