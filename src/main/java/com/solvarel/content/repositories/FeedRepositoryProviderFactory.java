/*
 * Dagger factory that builds a new TheFeedRepositoryImpl from the M4PreviewsRepository provider on
 * every get or create call. The static create only wraps the provider.
 */
package com.solvarel.content.repositories;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class FeedRepositoryProviderFactory implements Factory {
   private final Provider<M4PreviewsRepository> m4PreviewsRepository;


   @Override
   public Object get() {
      return this.create();
   }

   public FeedRepositoryProviderFactory(Provider<M4PreviewsRepository> m4PreviewsRepository) {

      // Checked only when assertions are enabled; otherwise a null provider fails at the first
      // create.
      assert m4PreviewsRepository != null;

      this.m4PreviewsRepository = m4PreviewsRepository;
   }

   public TheFeedRepositoryImpl create() {
      return new TheFeedRepositoryImpl(this.m4PreviewsRepository.get());
   }

   public static Factory<TheFeedRepositoryImpl> create(Provider<M4PreviewsRepository> m4PreviewsRepository) {
      return new FeedRepositoryProviderFactory(m4PreviewsRepository);
   }
}
