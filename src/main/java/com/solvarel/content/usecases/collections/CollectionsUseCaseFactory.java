/*
 * Dagger factory for FetchDiscoverCollectionsContentUseCaseImpl, which combines the
 * suggested-collections fetch use case and the suggested-official-accounts fetch use case. The
 * static create only stores both providers. Each get or create resolves them in that order and
 * builds a new instance.
 */
package com.solvarel.content.usecases.collections;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CollectionsUseCaseFactory implements Factory {
   private final Provider<FetchSuggestedCollectionsUseCase> fetchSuggestedCollectionsUseCase;
   private final Provider<FetchSuggestedOfficialAccountsUseCase> fetchSuggestedOfficialAccountsUseCase;


   @Override
   public Object get() {
      return this.create();
   }

   /**
    * Both providers are checked for null only when assertions are on, and are stored unchanged.
    */
   public CollectionsUseCaseFactory(Provider<FetchSuggestedCollectionsUseCase> fetchSuggestedCollectionsUseCase, Provider<FetchSuggestedOfficialAccountsUseCase> fetchSuggestedOfficialAccountsUseCase) {

      assert fetchSuggestedCollectionsUseCase != null;

      this.fetchSuggestedCollectionsUseCase = fetchSuggestedCollectionsUseCase;

      assert fetchSuggestedOfficialAccountsUseCase != null;

      this.fetchSuggestedOfficialAccountsUseCase = fetchSuggestedOfficialAccountsUseCase;
   }

   /**
    * Argument order must match the constructor: suggested collections first, then suggested
    * official accounts.
    */
   public FetchDiscoverCollectionsContentUseCaseImpl create() {
      return new FetchDiscoverCollectionsContentUseCaseImpl(this.fetchSuggestedCollectionsUseCase.get(), this.fetchSuggestedOfficialAccountsUseCase.get());
   }

   public static Factory<FetchDiscoverCollectionsContentUseCaseImpl> create(Provider<FetchSuggestedCollectionsUseCase> fetchSuggestedCollectionsUseCase, Provider<FetchSuggestedOfficialAccountsUseCase> fetchSuggestedOfficialAccountsUseCase) {
      return new CollectionsUseCaseFactory(fetchSuggestedCollectionsUseCase, fetchSuggestedOfficialAccountsUseCase);
   }
}
