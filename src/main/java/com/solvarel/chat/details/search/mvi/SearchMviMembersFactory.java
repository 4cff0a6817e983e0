package com.solvarel.chat.details.search.mvi;

import com.solvarel.chat.details.chat.DateSectionsGenerator;
import com.solvarel.chat.details.search.SearchCounterConverter;

import dagger.MembersInjector;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

/**
 * Constructs ChatSearchPresenter with three dependencies, then runs the members injector on the
 * same instance before returning it.
 */
public final class SearchMviMembersFactory implements dagger.internal.Factory {
  private final MembersInjector<ChatSearchPresenter> injector;

  private final Provider<ChatSearchInteractor> searchUseCases;

  private final Provider<DateSectionsGenerator> chatHost;

  private final Provider<SearchCounterConverter> searchStorage;

  @Override
  public Object get() {
    return provide();
  }

  public SearchMviMembersFactory(
      MembersInjector<ChatSearchPresenter> injector,
      Provider<ChatSearchInteractor> searchUseCases,
      Provider<DateSectionsGenerator> chatHost,
      Provider<SearchCounterConverter> searchStorage) {
    // The null checks are asserts and only run when assertions are enabled.
    assert injector != null;
    this.injector = injector;
    assert searchUseCases != null;
    this.searchUseCases = searchUseCases;
    assert chatHost != null;
    this.chatHost = chatHost;
    assert searchStorage != null;
    this.searchStorage = searchStorage;
  }

  /**
   * Field injection happens after the constructor returns, so the constructor cannot rely on
   * injected fields.
   */
  public ChatSearchPresenter provide() {
    return MembersInjectors.injectMembers(
        injector,
        new ChatSearchPresenter(
            searchUseCases.get(), chatHost.get(), searchStorage.get()));
  }

  public static dagger.internal.Factory<ChatSearchPresenter> create(
      MembersInjector<ChatSearchPresenter> injector,
      Provider<ChatSearchInteractor> searchUseCases,
      Provider<DateSectionsGenerator> chatHost,
      Provider<SearchCounterConverter> searchStorage) {
    return new SearchMviMembersFactory(injector, searchUseCases, chatHost, searchStorage);
  }
}
