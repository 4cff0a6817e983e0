/*
 * Dagger factory producing SaveSuggestedOfficialAccountsUseCase from the stored
 * M4PreviewsRepository provider. A new use case is built on every get or create, while the static
 * create only stores the provider.
 */
package com.solvarel.content.usecases.collections;

import com.solvarel.content.repositories.M4PreviewsRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CollectionPageRepositoryFactory implements Factory {
   private final Provider<M4PreviewsRepository> m4PreviewsRepository;


   @Override
   public Object get() {
      return this.create();
   }

   public CollectionPageRepositoryFactory(Provider<M4PreviewsRepository> m4PreviewsRepository) {

      assert m4PreviewsRepository != null;

      this.m4PreviewsRepository = m4PreviewsRepository;
   }

   /**
    * Whether separate use cases share one repository depends on the provider passed in, not on
    * this class.
    */
   public SaveSuggestedOfficialAccountsUseCase create() {
      return new SaveSuggestedOfficialAccountsUseCase(this.m4PreviewsRepository.get());
   }

   public static Factory<SaveSuggestedOfficialAccountsUseCase> create(Provider<M4PreviewsRepository> m4PreviewsRepository) {
      return new CollectionPageRepositoryFactory(m4PreviewsRepository);
   }
}
