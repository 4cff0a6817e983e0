/*
 * Dagger factory that builds a new SaveCollectionUseCase around a ContentCollectionsRepository on
 * each get or create call. The static create only stores the provider.
 */
package com.solvarel.content.usecases.collections;

import com.solvarel.content.repositories.ContentCollectionsRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CollectionRepositoryProviderFactory implements Factory {
   private final Provider<ContentCollectionsRepository> contentCollectionsRepository;


   @Override
   public Object get() {
      return this.create();
   }

   public CollectionRepositoryProviderFactory(Provider<ContentCollectionsRepository> contentCollectionsRepository) {

      // Effective only with assertions enabled. Otherwise a null provider fails at the first
      // create rather than here.
      assert contentCollectionsRepository != null;

      this.contentCollectionsRepository = contentCollectionsRepository;
   }

   /**
    * The repository is requested fresh from the provider on each call, so its lifetime is set by
    * that provider.
    */
   public SaveCollectionUseCase create() {
      return new SaveCollectionUseCase(this.contentCollectionsRepository.get());
   }

   public static Factory<SaveCollectionUseCase> create(Provider<ContentCollectionsRepository> contentCollectionsRepository) {
      return new CollectionRepositoryProviderFactory(contentCollectionsRepository);
   }
}
