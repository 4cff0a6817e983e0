/*
 * Creates a SearchDataSource from a UserRepository provider; get delegates to provide, which asks
 * the provider once and builds a new data source on every call, and create is the static way to
 * obtain the factory.
 */
package com.solvarel.chat.details.search.mvi;

import com.solvarel.repositories.UserRepository;

import javax.inject.Provider;

public final class SearchMviRepositoryFactory implements dagger.internal.Factory {
  private final Provider<UserRepository> userRepository;

  @Override
  public Object get() {
    return provide();
  }

  public SearchMviRepositoryFactory(Provider<UserRepository> userRepository) {
    assert userRepository != null;
    this.userRepository = userRepository;
  }

  public SearchDataSource provide() {
    return new SearchDataSource(userRepository.get());
  }

  public static dagger.internal.Factory<SearchDataSource> create(
      Provider<UserRepository> userRepository) {
    return new SearchMviRepositoryFactory(userRepository);
  }
}
