/*
 * Dagger factory for FetchSuggestedCollectionsUseCaseImpl, built from the load and save
 * suggested-collections use cases, the identity repository and the build provider. Each get or
 * create resolves these in that order, constructs a new instance and then runs the stored
 * MembersInjector on it. The static create only wraps the inputs.
 */
package com.solvarel.content.usecases.collections;

import com.solvarel.common.android.BuildProvider;
import com.solvarel.identity.IdentityRepository;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class FetchSuggestedFeedUseCaseFactory implements Factory {
   /**
    * Injects members into each new instance after the constructor, which therefore cannot rely on
    * them.
    */
   private final MembersInjector<FetchSuggestedCollectionsUseCaseImpl> membersInjector;
   private final Provider<LoadSuggestedCollectionsUseCase> loadSuggestedCollectionsUseCase;
   private final Provider<SaveSuggestedCollectionsUseCase> saveSuggestedCollectionsUseCase;
   private final Provider<IdentityRepository> identityRepository;
   private final Provider<BuildProvider> buildProvider;


   @Override
   public Object get() {
      return this.create();
   }

   public FetchSuggestedFeedUseCaseFactory(MembersInjector<FetchSuggestedCollectionsUseCaseImpl> membersInjector, Provider<LoadSuggestedCollectionsUseCase> loadSuggestedCollectionsUseCase, Provider<SaveSuggestedCollectionsUseCase> saveSuggestedCollectionsUseCase, Provider<IdentityRepository> identityRepository, Provider<BuildProvider> buildProvider) {

      // Null checks run only when JVM assertions are enabled.
      assert membersInjector != null;

      this.membersInjector = membersInjector;

      assert loadSuggestedCollectionsUseCase != null;

      this.loadSuggestedCollectionsUseCase = loadSuggestedCollectionsUseCase;

      assert saveSuggestedCollectionsUseCase != null;

      this.saveSuggestedCollectionsUseCase = saveSuggestedCollectionsUseCase;

      assert identityRepository != null;

      this.identityRepository = identityRepository;

      assert buildProvider != null;

      this.buildProvider = buildProvider;
   }

   /**
    * injectMembers returns the same object after injection, so the caller gets the instance built
    * here, now fully injected.
    */
   public FetchSuggestedCollectionsUseCaseImpl create() {
      return MembersInjectors.injectMembers(this.membersInjector, new FetchSuggestedCollectionsUseCaseImpl(this.loadSuggestedCollectionsUseCase.get(), this.saveSuggestedCollectionsUseCase.get(), this.identityRepository.get(), this.buildProvider.get()));
   }

   public static Factory<FetchSuggestedCollectionsUseCaseImpl> create(MembersInjector<FetchSuggestedCollectionsUseCaseImpl> membersInjector, Provider<LoadSuggestedCollectionsUseCase> loadSuggestedCollectionsUseCase, Provider<SaveSuggestedCollectionsUseCase> saveSuggestedCollectionsUseCase, Provider<IdentityRepository> identityRepository, Provider<BuildProvider> buildProvider) {
      return new FetchSuggestedFeedUseCaseFactory(membersInjector, loadSuggestedCollectionsUseCase, saveSuggestedCollectionsUseCase, identityRepository, buildProvider);
   }
}
