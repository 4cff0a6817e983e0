package com.solvarel.delete;

import com.solvarel.navigation.NavigatorHolder;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Sets DeleteActivity's injected fields. Every injectMembers call asks both providers again, so a
 * shared instance comes only from the providers themselves.
 */
public final class DeleteActivity_MembersInjector implements MembersInjector<DeleteActivity> {
  private final Provider<DeletePresenter> viewModelProvider;

  private final Provider<NavigatorHolder> sessionProvider;

  public DeleteActivity_MembersInjector(
      Provider<DeletePresenter> viewModelProvider, Provider<NavigatorHolder> sessionProvider) {
    assert viewModelProvider != null;
    this.viewModelProvider = viewModelProvider;
    assert sessionProvider != null;
    this.sessionProvider = sessionProvider;
  }

  public static MembersInjector<DeleteActivity> create(
      Provider<DeletePresenter> viewModelProvider, Provider<NavigatorHolder> sessionProvider) {
    return new DeleteActivity_MembersInjector(viewModelProvider, sessionProvider);
  }

  @Override
  public void injectMembers(DeleteActivity instance) {
    // Fails fast with a clear message instead of a later NullPointerException on field assignment.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.presenter = viewModelProvider.get();
    instance.navigatorHolder = sessionProvider.get();
  }
}
