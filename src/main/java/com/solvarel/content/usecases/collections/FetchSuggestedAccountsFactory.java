/*
 * Dagger factory for LoadSuggestedOfficialAccountsUseCase. Each get or create resolves the API,
 * identity repository and build provider in that order, builds a new use case and applies the
 * stored MembersInjector before returning it. The static create only wraps the injector and
 * providers.
 */
package com.solvarel.content.usecases.collections;

import com.solvarel.common.android.BuildProvider;
import com.solvarel.content.model.network.OfficialAccountsApi;
import com.solvarel.identity.IdentityRepository;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class FetchSuggestedAccountsFactory implements Factory {
   /**
    * Fills members that are not constructor parameters, after the constructor has run.
    */
   private final MembersInjector<LoadSuggestedOfficialAccountsUseCase> membersInjector;
   private final Provider<OfficialAccountsApi> officialAccountsApi;
   private final Provider<IdentityRepository> identityRepository;
   private final Provider<BuildProvider> buildProvider;


   @Override
   public Object get() {
      return this.create();
   }

   public FetchSuggestedAccountsFactory(MembersInjector<LoadSuggestedOfficialAccountsUseCase> membersInjector, Provider<OfficialAccountsApi> officialAccountsApi, Provider<IdentityRepository> identityRepository, Provider<BuildProvider> buildProvider) {

      // These asserts reject null inputs only when the JVM runs with assertions enabled.
      assert membersInjector != null;

      this.membersInjector = membersInjector;

      assert officialAccountsApi != null;

      this.officialAccountsApi = officialAccountsApi;

      assert identityRepository != null;

      this.identityRepository = identityRepository;

      assert buildProvider != null;

      this.buildProvider = buildProvider;
   }

   /**
    * injectMembers returns the instance it was given, now with members injected, so one object
    * flows from constructor to caller.
    */
   public LoadSuggestedOfficialAccountsUseCase create() {
      return MembersInjectors.injectMembers(this.membersInjector, new LoadSuggestedOfficialAccountsUseCase(this.officialAccountsApi.get(), this.identityRepository.get(), this.buildProvider.get()));
   }

   public static Factory<LoadSuggestedOfficialAccountsUseCase> create(MembersInjector<LoadSuggestedOfficialAccountsUseCase> membersInjector, Provider<OfficialAccountsApi> officialAccountsApi, Provider<IdentityRepository> identityRepository, Provider<BuildProvider> buildProvider) {
      return new FetchSuggestedAccountsFactory(membersInjector, officialAccountsApi, identityRepository, buildProvider);
   }
}
