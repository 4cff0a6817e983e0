/*
 * Dagger factory for FetchContentCollectionsUseCaseImpl. Each get or create pulls one value from
 * each of six providers (API, first-page load, next-page load, page save, identity repository,
 * build provider) in that order, constructs the use case, then runs the stored MembersInjector on
 * it. The static create only stores the injector and providers.
 */
package com.solvarel.content.usecases.collections;

import com.solvarel.common.android.BuildProvider;
import com.solvarel.content.model.network.OfficialAccountsApi;
import com.solvarel.content.usecases.feeds.LoadFeedFirstPageUseCase;
import com.solvarel.content.usecases.feeds.LoadFeedNextPageUseCase;
import com.solvarel.content.usecases.feeds.SaveFeedPageUseCase;
import com.solvarel.identity.IdentityRepository;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class FetchContentCollectionsUseCaseFactory implements Factory {
   /**
    * Applied to every new instance after construction to fill members that the constructor does
    * not take.
    */
   private final MembersInjector<FetchContentCollectionsUseCaseImpl> membersInjector;
   private final Provider<OfficialAccountsApi> officialAccountsApi;
   private final Provider<LoadFeedFirstPageUseCase> loadFirstPageUseCase;
   private final Provider<LoadFeedNextPageUseCase> loadNextPageUseCase;
   private final Provider<SaveFeedPageUseCase> saveFeedPageUseCase;
   private final Provider<IdentityRepository> identityRepository;
   private final Provider<BuildProvider> buildProvider;


   @Override
   public Object get() {
      return this.create();
   }

   /**
    * Assertions guard against null arguments only when enabled. With them off, the failure moves
    * to the first create call.
    */
   public FetchContentCollectionsUseCaseFactory(MembersInjector<FetchContentCollectionsUseCaseImpl> membersInjector, Provider<OfficialAccountsApi> officialAccountsApi, Provider<LoadFeedFirstPageUseCase> loadFirstPageUseCase, Provider<LoadFeedNextPageUseCase> loadNextPageUseCase, Provider<SaveFeedPageUseCase> saveFeedPageUseCase, Provider<IdentityRepository> identityRepository, Provider<BuildProvider> buildProvider) {

      assert membersInjector != null;

      this.membersInjector = membersInjector;

      assert officialAccountsApi != null;

      this.officialAccountsApi = officialAccountsApi;

      assert loadFirstPageUseCase != null;

      this.loadFirstPageUseCase = loadFirstPageUseCase;

      assert loadNextPageUseCase != null;

      this.loadNextPageUseCase = loadNextPageUseCase;

      assert saveFeedPageUseCase != null;

      this.saveFeedPageUseCase = saveFeedPageUseCase;

      assert identityRepository != null;

      this.identityRepository = identityRepository;

      assert buildProvider != null;

      this.buildProvider = buildProvider;
   }

   /**
    * The constructor runs first and member injection second, so members set by injection are
    * unavailable inside the constructor. injectMembers returns the same object it was given.
    */
   public FetchContentCollectionsUseCaseImpl create() {
      return MembersInjectors.injectMembers(this.membersInjector, new FetchContentCollectionsUseCaseImpl(this.officialAccountsApi.get(), this.loadFirstPageUseCase.get(), this.loadNextPageUseCase.get(), this.saveFeedPageUseCase.get(), this.identityRepository.get(), this.buildProvider.get()));
   }

   /**
    * Returns a factory that holds the injector and providers; no dependency is resolved until get
    * or create.
    */
   public static Factory<FetchContentCollectionsUseCaseImpl> create(MembersInjector<FetchContentCollectionsUseCaseImpl> membersInjector, Provider<OfficialAccountsApi> officialAccountsApi, Provider<LoadFeedFirstPageUseCase> loadFirstPageUseCase, Provider<LoadFeedNextPageUseCase> loadNextPageUseCase, Provider<SaveFeedPageUseCase> saveFeedPageUseCase, Provider<IdentityRepository> identityRepository, Provider<BuildProvider> buildProvider) {
      return new FetchContentCollectionsUseCaseFactory(membersInjector, officialAccountsApi, loadFirstPageUseCase, loadNextPageUseCase, saveFeedPageUseCase, identityRepository, buildProvider);
   }
}
