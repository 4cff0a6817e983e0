/*
 * Dagger factory that builds a CacheEntity from a MessageModelTransformer, resolving the
 * transformer from its provider only when get() runs.
 */
package com.solvarel.repositories.factories;

import javax.inject.Provider;

public final class EntityFactory
 implements dagger.internal.Factory<CacheEntity> {
  private final Provider<MessageModelTransformer> cacheProvider;

  public EntityFactory(Provider<MessageModelTransformer> cacheProvider)
  {
    // The assert runs only when assertions are enabled; otherwise a null provider is stored and
    // fails at get().
    assert (cacheProvider != null);
    this.cacheProvider = cacheProvider;
  }

  public static dagger.internal.Factory<CacheEntity> create(Provider<MessageModelTransformer> cacheProvider)
  {
    return new EntityFactory(cacheProvider);
  }

  @Override
  public CacheEntity get()
  {
    // Each call constructs a new CacheEntity.
    return new CacheEntity(this.cacheProvider.get());
  }
}
