/*
 * Dagger factory that builds a MessageModelTransformer from a ParserProvider; it holds only the
 * provider and resolves it again on each get().
 */
package com.solvarel.repositories.factories;

import com.solvarel.common.response.ParserProvider;

import javax.inject.Provider;

public final class RepositoryFactory
 implements dagger.internal.Factory<MessageModelTransformer> {
  private final Provider<ParserProvider> commonProvider;

  public RepositoryFactory(Provider<ParserProvider> commonProvider)
  {
    // This assert runs only when assertions are enabled; without them a null provider is stored
    // silently and the NullPointerException appears later, at get().
    assert (commonProvider != null);
    this.commonProvider = commonProvider;
  }

  public static dagger.internal.Factory<MessageModelTransformer> create(Provider<ParserProvider> commonProvider)
  {
    return new RepositoryFactory(commonProvider);
  }

  @Override
  public MessageModelTransformer get()
  {
    // Each call returns a new transformer.
    return new MessageModelTransformer(this.commonProvider.get());
  }
}
