/*
 * Produces ContactsSearchProvider instances: the SearchRepository goes into the constructor and
 * the remaining fields are set afterwards by the MembersInjector.
 */
package com.solvarel.search.injectors;

import com.solvarel.repositories.SearchRepository;

import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class SearchResultFactory
 implements dagger.internal.Factory<ContactsSearchProvider> {
  private final dagger.MembersInjector<ContactsSearchProvider> membersInjector;
  private final Provider<SearchRepository> repositoryProvider;

  public SearchResultFactory(dagger.MembersInjector<ContactsSearchProvider> membersInjector, Provider<SearchRepository> repositoryProvider)
  {
    // These asserts do nothing unless assertions are enabled, so a null argument is otherwise
    // stored as is.
    assert (membersInjector != null);
    this.membersInjector = membersInjector;
    assert (repositoryProvider != null);
    this.repositoryProvider = repositoryProvider;
  }

  public static dagger.internal.Factory<ContactsSearchProvider> create(dagger.MembersInjector<ContactsSearchProvider> membersInjector, Provider<SearchRepository> repositoryProvider)
  {
    return new SearchResultFactory(membersInjector, repositoryProvider);
  }

  @Override
  public ContactsSearchProvider get()
  {
    // injectMembers returns the instance it was given, so the caller receives the injected
    // provider; a new one is built on every call.
    return MembersInjectors.injectMembers(this.membersInjector, new ContactsSearchProvider(this.repositoryProvider.get()));
  }
}
