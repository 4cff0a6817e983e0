/*
 * Creates a ChatSearchProvider from a SearchRepository and then applies the supplied
 * MembersInjector to it before returning it.
 */
package com.solvarel.search.injectors;

import com.solvarel.repositories.SearchRepository;

import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class SearchInjectorFactory
 implements dagger.internal.Factory<ChatSearchProvider> {
  private final dagger.MembersInjector<ChatSearchProvider> membersInjector;
  private final Provider<SearchRepository> repositoryProvider;

  public SearchInjectorFactory(dagger.MembersInjector<ChatSearchProvider> membersInjector, Provider<SearchRepository> repositoryProvider)
  {
    // Both checks are active only when assertions are enabled.
    assert (membersInjector != null);
    this.membersInjector = membersInjector;
    assert (repositoryProvider != null);
    this.repositoryProvider = repositoryProvider;
  }

  public static dagger.internal.Factory<ChatSearchProvider> create(dagger.MembersInjector<ChatSearchProvider> membersInjector, Provider<SearchRepository> repositoryProvider)
  {
    return new SearchInjectorFactory(membersInjector, repositoryProvider);
  }

  @Override
  public ChatSearchProvider get()
  {
    // The repository is resolved on every get() and each call returns a new ChatSearchProvider;
    // injected fields are filled only after its constructor returns.
    return MembersInjectors.injectMembers(this.membersInjector, new ChatSearchProvider(this.repositoryProvider.get()));
  }
}
