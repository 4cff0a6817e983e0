/*
 * Builds a SearchContactPresenter by passing a Context and a SearchContactInteractor to its
 * constructor and then running the MembersInjector on the result.
 */
package com.solvarel.search.bl;

import android.content.Context;

import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class SearchManagerFactory
 implements dagger.internal.Factory<SearchContactPresenter> {
  /**
   * Fills the presenter fields that its constructor does not take.
   */
  private final dagger.MembersInjector<SearchContactPresenter> membersInjector;
  private final Provider<SearchContactInteractor> interactorProvider;
  private final Provider<Context> contextProvider;

  /**
   * The field declaration order differs from the argument order. create and the constructor both
   * take the injector first, then Context, then SearchContactInteractor.
   */
  public SearchManagerFactory(dagger.MembersInjector<SearchContactPresenter> membersInjector, Provider<Context> contextProvider, Provider<SearchContactInteractor> interactorProvider)
  {
    // Null checks here apply only when assertions are enabled.
    assert (membersInjector != null);
    this.membersInjector = membersInjector;
    assert (contextProvider != null);
    this.contextProvider = contextProvider;
    assert (interactorProvider != null);
    this.interactorProvider = interactorProvider;
  }

  public static dagger.internal.Factory<SearchContactPresenter> create(dagger.MembersInjector<SearchContactPresenter> membersInjector, Provider<Context> contextProvider, Provider<SearchContactInteractor> interactorProvider)
  {
    return new SearchManagerFactory(membersInjector, contextProvider, interactorProvider);
  }

  @Override
  public SearchContactPresenter get()
  {
    // Context is resolved before the interactor, matching the constructor. Field injection runs
    // last, so members it sets are not yet available inside the SearchContactPresenter
    // constructor.
    return MembersInjectors.injectMembers(this.membersInjector, new SearchContactPresenter(this.contextProvider.get(), this.interactorProvider.get()));
  }
}
