/*
 * Builds a ChatSearchPresenter by first constructing it from an interactor, a
 * DateSectionsGenerator and a SearchCounterConverter, then running the stored MembersInjector on
 * it so any injectable fields are set before it is returned. Each get or provide call makes a new
 * presenter.
 */
package com.solvarel.chat.details.search.mvi;

import com.solvarel.chat.details.chat.DateSectionsGenerator;
import com.solvarel.chat.details.search.SearchCounterConverter;

import dagger.MembersInjector;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class SearchMviMembersFactory implements dagger.internal.Factory {
  private final MembersInjector<ChatSearchPresenter> injector;

  /**
   * Supplies the interactor, which SearchMviFactory can build; each new presenter asks this
   * provider once.
   */
  private final Provider<ChatSearchInteractor> interactor;

  private final Provider<DateSectionsGenerator> dateSectionsGenerator;

  private final Provider<SearchCounterConverter> searchCounterConverter;

  @Override
  public Object get() {
    return provide();
  }

  public SearchMviMembersFactory(
      MembersInjector<ChatSearchPresenter> injector,
      Provider<ChatSearchInteractor> interactor,
      Provider<DateSectionsGenerator> dateSectionsGenerator,
      Provider<SearchCounterConverter> searchCounterConverter) {
    assert injector != null;
    this.injector = injector;
    assert interactor != null;
    this.interactor = interactor;
    assert dateSectionsGenerator != null;
    this.dateSectionsGenerator = dateSectionsGenerator;
    assert searchCounterConverter != null;
    this.searchCounterConverter = searchCounterConverter;
  }

  /**
   * Construction comes before member injection, so the presenter's constructor cannot rely on
   * injected fields; MembersInjectors.injectMembers returns the same instance after injecting it.
   */
  public ChatSearchPresenter provide() {
    return MembersInjectors.injectMembers(
        injector,
        new ChatSearchPresenter(
            interactor.get(), dateSectionsGenerator.get(), searchCounterConverter.get()));
  }

  /**
   * Returns the factory typed as Factory<ChatSearchPresenter> without checking its arguments.
   */
  public static dagger.internal.Factory<ChatSearchPresenter> create(
      MembersInjector<ChatSearchPresenter> injector,
      Provider<ChatSearchInteractor> interactor,
      Provider<DateSectionsGenerator> dateSectionsGenerator,
      Provider<SearchCounterConverter> searchCounterConverter) {
    return new SearchMviMembersFactory(injector, interactor, dateSectionsGenerator, searchCounterConverter);
  }
}
