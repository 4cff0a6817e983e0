/*
 * Dagger factory for FetchCollectionFeedUseCaseImpl. Each get or create resolves six providers
 * (API, first-page load, next-page load, page save, identity repository, build provider) in that
 * order and passes them to the constructor. It then runs the stored MembersInjector on the new
 * object before returning it. The static create only wraps the injector and providers.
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

public final class FetchCollectionFeedUseCaseFactory implements Factory {
   /**
    * Performs field and method injection on each built instance after its constructor has
    * finished.
    */
   private final MembersInjector<FetchCollectionFeedUseCaseImpl> membersInjector;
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
    * Every argument is null-checked by assert, which only runs with JVM assertions enabled.
    * Otherwise a null value fails later, in create.
    */
   public FetchCollectionFeedUseCaseFactory(MembersInjector<FetchCollectionFeedUseCaseImpl> membersInjector, Provider<OfficialAccountsApi> officialAccountsApi, Provider<LoadFeedFirstPageUseCase> loadFirstPageUseCase, Provider<LoadFeedNextPageUseCase> loadNextPageUseCase, Provider<SaveFeedPageUseCase> saveFeedPageUseCase, Provider<IdentityRepository> identityRepository, Provider<BuildProvider> buildProvider) {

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
    * MembersInjectors.injectMembers injects members into the given instance and returns that same
    * instance. As a result, members injected this way are not yet set while the constructor runs,
    * and only the returned object is fully initialised.
    */
   public FetchCollectionFeedUseCaseImpl create() {
      return MembersInjectors.injectMembers(this.membersInjector, new FetchCollectionFeedUseCaseImpl(this.officialAccountsApi.get(), this.loadFirstPageUseCase.get(), this.loadNextPageUseCase.get(), this.saveFeedPageUseCase.get(), this.identityRepository.get(), this.buildProvider.get()));
   }

   /**
    * Builds nothing; it only captures the injector and providers for later get or create calls.
    */
   public static Factory<FetchCollectionFeedUseCaseImpl> create(MembersInjector<FetchCollectionFeedUseCaseImpl> membersInjector, Provider<OfficialAccountsApi> officialAccountsApi, Provider<LoadFeedFirstPageUseCase> loadFirstPageUseCase, Provider<LoadFeedNextPageUseCase> loadNextPageUseCase, Provider<SaveFeedPageUseCase> saveFeedPageUseCase, Provider<IdentityRepository> identityRepository, Provider<BuildProvider> buildProvider) {
      return new FetchCollectionFeedUseCaseFactory(membersInjector, officialAccountsApi, loadFirstPageUseCase, loadNextPageUseCase, saveFeedPageUseCase, identityRepository, buildProvider);
   }
}
