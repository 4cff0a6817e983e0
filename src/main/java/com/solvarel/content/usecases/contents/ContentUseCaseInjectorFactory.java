/*
 * Dagger factory that assembles a FetchDynamicOfferPromoUseCase in two steps. First it constructs
 * the use case from an OkHttp client, a ParserProvider, an IdentityRepository and a BuildProvider.
 * Then it hands the new object to a members injector, which fills its injectable fields or
 * methods. The factory comes from create, and get delegates to newInstance, so each call yields a
 * newly built and injected use case.
 */
package com.solvarel.content.usecases.contents;

import com.solvarel.common.android.BuildProvider;
import com.solvarel.common.response.ParserProvider;
import com.solvarel.identity.IdentityRepository;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

public final class ContentUseCaseInjectorFactory
  implements Factory<FetchDynamicOfferPromoUseCase>
{
  /**
   * Runs only after the constructor returns, so anything it injects is still unset while the use
   * case constructor executes.
   */
  private final MembersInjector<FetchDynamicOfferPromoUseCase> membersInjector;
  private final Provider<OkHttpClient> clientProvider;
  private final Provider<ParserProvider> commonProvider;
  private final Provider<IdentityRepository> identityProvider;
  private final Provider<BuildProvider> buildProvider;
  
  @Override
  public FetchDynamicOfferPromoUseCase get()
  {
    return newInstance();
  }
  
  public ContentUseCaseInjectorFactory(MembersInjector<FetchDynamicOfferPromoUseCase> membersInjector, Provider<OkHttpClient> clientProvider, Provider<ParserProvider> commonProvider, Provider<IdentityRepository> identityProvider, Provider<BuildProvider> buildProvider)
  {
    // These asserts guard the five arguments only when assertions are enabled. Otherwise a null is
    // kept and surfaces on the first newInstance call.
    assert (membersInjector != null);
    this.membersInjector = membersInjector;
    assert (clientProvider != null);
    this.clientProvider = clientProvider;
    assert (commonProvider != null);
    this.commonProvider = commonProvider;
    assert (identityProvider != null);
    this.identityProvider = identityProvider;
    assert (buildProvider != null);
    this.buildProvider = buildProvider;
  }
  
  public FetchDynamicOfferPromoUseCase newInstance()
  {
    // The order matters: the four providers feed the constructor, then injectMembers applies the
    // injector to that object and returns the same reference.
    return MembersInjectors.injectMembers(this.membersInjector, new FetchDynamicOfferPromoUseCase(this.clientProvider.get(), this.commonProvider.get(), this.identityProvider.get(), this.buildProvider.get()));
  }
  
  public static Factory<FetchDynamicOfferPromoUseCase> create(MembersInjector<FetchDynamicOfferPromoUseCase> membersInjector, Provider<OkHttpClient> clientProvider, Provider<ParserProvider> commonProvider, Provider<IdentityRepository> identityProvider, Provider<BuildProvider> buildProvider)
  {
    return new ContentUseCaseInjectorFactory(membersInjector, clientProvider, commonProvider, identityProvider, buildProvider);
  }
}
