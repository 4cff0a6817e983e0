/*
 * Wires six dependency providers into a CreateAccountUseCase behind the dagger Factory interface.
 * The constructor only stores the providers and never calls get() on them, so they are first read
 * in createUseCase(). The untyped get() delegates to createUseCase(). The static create() wraps
 * the constructor and returns the object typed as Factory<CreateAccountUseCase>.
 */
package com.solvarel.onboarding.createaccount.usecases;

import com.solvarel.identity.IdentityRepository;
import com.solvarel.identity.token.TokenRepository;
import com.solvarel.identity.usecases.UpdateUserUseCase;
import com.solvarel.onboarding.OnboardingFlow;
import com.solvarel.onboarding.api.OnboardingApi;
import com.solvarel.repositories.TimeZoneRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Builds a CreateAccountUseCase from six providers. Each get() call makes a new use case.
 */
public final class CreateAccountUseCaseFactory
  implements Factory
{
  /**
   * The fields are final and set once in the constructor, but their names differ from the
   * parameters: identityService holds the IdentityRepository provider and repositoryProvider holds
   * the TimeZoneRepository provider.
   */
  private final Provider<OnboardingApi> onboardingApi;
  private final Provider<IdentityRepository> identityService;
  private final Provider<TokenRepository> tokenRepositoryProvider;
  private final Provider<TimeZoneRepository> repositoryProvider;
  private final Provider<OnboardingFlow> onboardingProvider;
  private final Provider<UpdateUserUseCase> updateUserUseCaseProvider;
  
  @Override
  public Object get()
  {
    return createUseCase();
  }
  
  public CreateAccountUseCaseFactory(Provider<OnboardingApi> onboardingApiProvider, Provider<IdentityRepository> identityRepositoryProvider, Provider<TokenRepository> tokenRepositoryProvider, Provider<TimeZoneRepository> timeZoneRepositoryProvider, Provider<OnboardingFlow> onboardingFlowProvider, Provider<UpdateUserUseCase> updateUserProvider)
  {
    // The null checks are assert statements, so they run only when assertions are enabled; with
    // them off, a null provider is stored and fails later with a NullPointerException when
    // createUseCase() calls get() on it.
    assert (onboardingApiProvider != null);
    onboardingApi = onboardingApiProvider;
    assert (identityRepositoryProvider != null);
    identityService = identityRepositoryProvider;
    assert (tokenRepositoryProvider != null);
    this.tokenRepositoryProvider = tokenRepositoryProvider;
    assert (timeZoneRepositoryProvider != null);
    repositoryProvider = timeZoneRepositoryProvider;
    assert (onboardingFlowProvider != null);
    onboardingProvider = onboardingFlowProvider;
    assert (updateUserProvider != null);
    updateUserUseCaseProvider = updateUserProvider;
  }
  
  public CreateAccountUseCase createUseCase()
  {
    // The argument order must match the CreateAccountUseCase constructor: onboarding API, identity
    // repository, token repository, time zone repository, onboarding flow, then the update-user
    // use case.
    return new CreateAccountUseCase(onboardingApi.get(), identityService.get(), tokenRepositoryProvider.get(), repositoryProvider.get(), onboardingProvider.get(), updateUserUseCaseProvider.get());
  }
  
  public static Factory<CreateAccountUseCase> create(Provider<OnboardingApi> onboardingApiProvider, Provider<IdentityRepository> identityRepositoryProvider, Provider<TokenRepository> tokenRepositoryProvider, Provider<TimeZoneRepository> timeZoneRepositoryProvider, Provider<OnboardingFlow> onboardingFlowProvider, Provider<UpdateUserUseCase> updateUserProvider)
  {
    return new CreateAccountUseCaseFactory(onboardingApiProvider, identityRepositoryProvider, tokenRepositoryProvider, timeZoneRepositoryProvider, onboardingFlowProvider, updateUserProvider);
  }
}
