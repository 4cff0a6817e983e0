/*
 * Dagger factory that constructs a LoadContentByIdUseCase from an OfficialAccountsApi, an
 * IdentityRepository and a BuildProvider, then runs a members injector on it before returning it.
 * The create method wraps all four arguments. Every get goes through newInstance, so each call
 * yields a separately built and injected use case.
 */
package com.solvarel.content.usecases.contents;

import com.solvarel.common.android.BuildProvider;
import com.solvarel.content.model.network.OfficialAccountsApi;
import com.solvarel.identity.IdentityRepository;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class OfficialAccountsContentUseCaseFactory
  implements Factory<LoadContentByIdUseCase>
{
  /**
   * Applied only after the constructor returns, so members it sets are not available inside the
   * constructor.
   */
  private final MembersInjector<LoadContentByIdUseCase> membersInjector;
  private final Provider<OfficialAccountsApi> apiProvider;
  private final Provider<IdentityRepository> identityProvider;
  private final Provider<BuildProvider> buildProvider;
  
  @Override
  public LoadContentByIdUseCase get()
  {
    return newInstance();
  }
  
  public OfficialAccountsContentUseCaseFactory(MembersInjector<LoadContentByIdUseCase> membersInjector, Provider<OfficialAccountsApi> apiProvider, Provider<IdentityRepository> identityProvider, Provider<BuildProvider> buildProvider)
  {
    // These null checks run only with assertions enabled. Otherwise a null argument is stored and
    // fails on the first newInstance call.
    assert (membersInjector != null);
    this.membersInjector = membersInjector;
    assert (apiProvider != null);
    this.apiProvider = apiProvider;
    assert (identityProvider != null);
    this.identityProvider = identityProvider;
    assert (buildProvider != null);
    this.buildProvider = buildProvider;
  }
  
  public LoadContentByIdUseCase newInstance()
  {
    // Construction consumes the three providers first. injectMembers then completes that object
    // and returns the same reference.
    return MembersInjectors.injectMembers(this.membersInjector, new LoadContentByIdUseCase(this.apiProvider.get(), this.identityProvider.get(), this.buildProvider.get()));
  }
  
  public static Factory<LoadContentByIdUseCase> create(MembersInjector<LoadContentByIdUseCase> membersInjector, Provider<OfficialAccountsApi> apiProvider, Provider<IdentityRepository> identityProvider, Provider<BuildProvider> buildProvider)
  {
    return new OfficialAccountsContentUseCaseFactory(membersInjector, apiProvider, identityProvider, buildProvider);
  }
}
