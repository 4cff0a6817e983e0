/*
 * Dagger factory for LoadSuggestedCollectionsUseCase. On each get or create it takes the API,
 * identity repository and build provider from their providers in that order, constructs a new use
 * case and runs the stored MembersInjector on it. The static create only stores the inputs.
 */
package com.solvarel.content.usecases.collections;

import com.solvarel.common.android.BuildProvider;
import com.solvarel.content.model.network.OfficialAccountsApi;
import com.solvarel.identity.IdentityRepository;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class FetchOfficialAccountsUseCaseFactory implements Factory {
   /**
    * Injects remaining members into each new instance once the constructor has returned.
    */
   private final MembersInjector<LoadSuggestedCollectionsUseCase> membersInjector;
   private final Provider<OfficialAccountsApi> officialAccountsApi;
   private final Provider<IdentityRepository> identityRepository;
   private final Provider<BuildProvider> buildProvider;


   @Override
   public Object get() {
      return this.create();
   }

   public FetchOfficialAccountsUseCaseFactory(MembersInjector<LoadSuggestedCollectionsUseCase> membersInjector, Provider<OfficialAccountsApi> officialAccountsApi, Provider<IdentityRepository> identityRepository, Provider<BuildProvider> buildProvider) {

      // Effective only with assertions on. Otherwise a null input fails at the first create.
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
    * Member injection follows construction, so injected members cannot be used from the
    * constructor.
    */
   public LoadSuggestedCollectionsUseCase create() {
      return MembersInjectors.injectMembers(this.membersInjector, new LoadSuggestedCollectionsUseCase(this.officialAccountsApi.get(), this.identityRepository.get(), this.buildProvider.get()));
   }

   public static Factory<LoadSuggestedCollectionsUseCase> create(MembersInjector<LoadSuggestedCollectionsUseCase> membersInjector, Provider<OfficialAccountsApi> officialAccountsApi, Provider<IdentityRepository> identityRepository, Provider<BuildProvider> buildProvider) {
      return new FetchOfficialAccountsUseCaseFactory(membersInjector, officialAccountsApi, identityRepository, buildProvider);
   }
}
