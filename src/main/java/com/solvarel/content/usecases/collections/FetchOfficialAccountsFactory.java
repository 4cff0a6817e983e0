/*
 * Dagger factory for LoadCollectionByIdUseCase. Each get or create resolves the API, identity
 * repository and build provider in that order, constructs the use case, then applies the stored
 * MembersInjector. The static create only wraps these four inputs.
 */
package com.solvarel.content.usecases.collections;

import com.solvarel.common.android.BuildProvider;
import com.solvarel.content.model.network.OfficialAccountsApi;
import com.solvarel.identity.IdentityRepository;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class FetchOfficialAccountsFactory implements Factory {
   /**
    * Runs member injection on each instance after its constructor, for members that are not
    * constructor parameters.
    */
   private final MembersInjector<LoadCollectionByIdUseCase> membersInjector;
   private final Provider<OfficialAccountsApi> officialAccountsApi;
   private final Provider<IdentityRepository> identityRepository;
   private final Provider<BuildProvider> buildProvider;


   @Override
   public Object get() {
      return this.create();
   }

   public FetchOfficialAccountsFactory(MembersInjector<LoadCollectionByIdUseCase> membersInjector, Provider<OfficialAccountsApi> officialAccountsApi, Provider<IdentityRepository> identityRepository, Provider<BuildProvider> buildProvider) {

      // Null checks apply only when JVM assertions are enabled.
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
    * injectMembers injects members into the instance and returns that same object, so callers
    * receive it fully injected.
    */
   public LoadCollectionByIdUseCase create() {
      return MembersInjectors.injectMembers(this.membersInjector, new LoadCollectionByIdUseCase(this.officialAccountsApi.get(), this.identityRepository.get(), this.buildProvider.get()));
   }

   public static Factory<LoadCollectionByIdUseCase> create(MembersInjector<LoadCollectionByIdUseCase> membersInjector, Provider<OfficialAccountsApi> officialAccountsApi, Provider<IdentityRepository> identityRepository, Provider<BuildProvider> buildProvider) {
      return new FetchOfficialAccountsFactory(membersInjector, officialAccountsApi, identityRepository, buildProvider);
   }
}
