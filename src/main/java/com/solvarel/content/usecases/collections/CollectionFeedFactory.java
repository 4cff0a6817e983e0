/*
 * Dagger factory for FetchCollectionByIdUseCaseImpl, which is built from a load-collection-by-id
 * use case and a save-collection use case. Each get or create pulls one value from both providers
 * in that order and builds a new instance. The static create only stores the providers.
 */
package com.solvarel.content.usecases.collections;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CollectionFeedFactory implements Factory {
   private final Provider<LoadCollectionByIdUseCase> loadCollectionByIdUseCase;
   private final Provider<SaveCollectionUseCase> saveCollectionUseCase;


   @Override
   public Object get() {
      return this.create();
   }

   public CollectionFeedFactory(Provider<LoadCollectionByIdUseCase> loadCollectionByIdUseCase, Provider<SaveCollectionUseCase> saveCollectionUseCase) {

      // Active only with JVM assertions on. With them off, a null provider is accepted here and
      // fails when create calls get on it.
      assert loadCollectionByIdUseCase != null;

      this.loadCollectionByIdUseCase = loadCollectionByIdUseCase;

      assert saveCollectionUseCase != null;

      this.saveCollectionUseCase = saveCollectionUseCase;
   }

   public FetchCollectionByIdUseCaseImpl create() {
      return new FetchCollectionByIdUseCaseImpl(this.loadCollectionByIdUseCase.get(), this.saveCollectionUseCase.get());
   }

   public static Factory<FetchCollectionByIdUseCaseImpl> create(Provider<LoadCollectionByIdUseCase> loadCollectionByIdUseCase, Provider<SaveCollectionUseCase> saveCollectionUseCase) {
      return new CollectionFeedFactory(loadCollectionByIdUseCase, saveCollectionUseCase);
   }
}
