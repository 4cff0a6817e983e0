/*
 * Supplies the ContentCache binding for the dependency graph: each get() takes one offer
 * repository from the provider and wraps it in a new OfferContentCache.
 */
package com.solvarel.content.repositories.cache;

import com.solvarel.content.repositories.legacy.OfferRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Each get() wraps the offer repository the provider supplies in a new OfferContentCache.
 */
public final class OfferContentCacheFactory implements Factory<ContentCache> {
  private final Provider<OfferRepository> offerRepository;

  public OfferContentCacheFactory(Provider<OfferRepository> offerRepository) {
    // This check runs only when JVM assertions are enabled, so otherwise a null provider fails
    // later, at get().
    assert offerRepository != null;
    this.offerRepository = offerRepository;
  }

  @Override
  public ContentCache get() {
    return new OfferContentCache(offerRepository.get());
  }

  public static Factory<ContentCache> create(Provider<OfferRepository> offerRepository) {
    return new OfferContentCacheFactory(offerRepository);
  }
}
