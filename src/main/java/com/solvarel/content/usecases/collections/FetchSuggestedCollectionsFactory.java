/*
 * Dagger factory for FetchSuggestedOfficialAccountsUseCaseImpl, which is given the load and save
 * suggested-official-accounts use cases plus the identity repository and build provider. Each get
 * or create resolves those four providers in that order, constructs the use case and then runs the
 * stored MembersInjector on it. The static create only stores the inputs.
 */
package com.solvarel.content.usecases.collections;

import com.solvarel.common.android.BuildProvider;
import com.solvarel.identity.IdentityRepository;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class FetchSuggestedCollectionsFactory implements Factory {
   /**
    * Applies member injection to each instance after construction.
    */
   private final MembersInjector<FetchSuggestedOfficialAccountsUseCaseImpl> membersInjector;
   private final Provider<LoadSuggestedOfficialAccountsUseCase> loadSuggestedOfficialAccountsUseCase;
   private final Provider<SaveSuggestedOfficialAccountsUseCase> saveSuggestedOfficialAccountsUseCase;
   private final Provider<IdentityRepository> identityRepository;
   private final Provider<BuildProvider> buildProvider;


   @Override
   public Object get() {
      return this.create();
   }

   public FetchSuggestedCollectionsFactory(MembersInjector<FetchSuggestedOfficialAccountsUseCaseImpl> membersInjector, Provider<LoadSuggestedOfficialAccountsUseCase> loadSuggestedOfficialAccountsUseCase, Provider<SaveSuggestedOfficialAccountsUseCase> saveSuggestedOfficialAccountsUseCase, Provider<IdentityRepository> identityRepository, Provider<BuildProvider> buildProvider) {

      // With assertions disabled, none of these checks run, and a null provider fails only when
      // create calls get on it.
      assert membersInjector != null;

      this.membersInjector = membersInjector;

      assert loadSuggestedOfficialAccountsUseCase != null;

      this.loadSuggestedOfficialAccountsUseCase = loadSuggestedOfficialAccountsUseCase;

      assert saveSuggestedOfficialAccountsUseCase != null;

      this.saveSuggestedOfficialAccountsUseCase = saveSuggestedOfficialAccountsUseCase;

      assert identityRepository != null;

      this.identityRepository = identityRepository;

      assert buildProvider != null;

      this.buildProvider = buildProvider;
   }

   /**
    * The load and save use cases are fetched separately, so whether they share a repository
    * depends on their own providers. Member injection happens after the constructor returns.
    */
   public FetchSuggestedOfficialAccountsUseCaseImpl create() {
      return MembersInjectors.injectMembers(this.membersInjector, new FetchSuggestedOfficialAccountsUseCaseImpl(this.loadSuggestedOfficialAccountsUseCase.get(), this.saveSuggestedOfficialAccountsUseCase.get(), this.identityRepository.get(), this.buildProvider.get()));
   }

   public static Factory<FetchSuggestedOfficialAccountsUseCaseImpl> create(MembersInjector<FetchSuggestedOfficialAccountsUseCaseImpl> membersInjector, Provider<LoadSuggestedOfficialAccountsUseCase> loadSuggestedOfficialAccountsUseCase, Provider<SaveSuggestedOfficialAccountsUseCase> saveSuggestedOfficialAccountsUseCase, Provider<IdentityRepository> identityRepository, Provider<BuildProvider> buildProvider) {
      return new FetchSuggestedCollectionsFactory(membersInjector, loadSuggestedOfficialAccountsUseCase, saveSuggestedOfficialAccountsUseCase, identityRepository, buildProvider);
   }
}
