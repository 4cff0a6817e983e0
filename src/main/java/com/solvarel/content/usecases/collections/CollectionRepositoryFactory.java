/*
 * Dagger factory producing SaveSuggestedCollectionsUseCase from the stored M4PreviewsRepository
 * provider. Each get or create builds a new use case, and the static create only wraps the
 * provider.
 */
package com.solvarel.content.usecases.collections;

import com.solvarel.content.repositories.M4PreviewsRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CollectionRepositoryFactory implements Factory {
   private final Provider<M4PreviewsRepository> m4PreviewsRepository;


   @Override
   public Object get() {
      return this.create();
   }

   public CollectionRepositoryFactory(Provider<M4PreviewsRepository> m4PreviewsRepository) {

      assert m4PreviewsRepository != null;

      this.m4PreviewsRepository = m4PreviewsRepository;
   }

   /**
    * The repository is fetched from the provider at call time, so whether it is shared is decided
    * by that provider.
    */
   public SaveSuggestedCollectionsUseCase create() {
      return new SaveSuggestedCollectionsUseCase(this.m4PreviewsRepository.get());
   }

   public static Factory<SaveSuggestedCollectionsUseCase> create(Provider<M4PreviewsRepository> m4PreviewsRepository) {
      return new CollectionRepositoryFactory(m4PreviewsRepository);
   }
}
