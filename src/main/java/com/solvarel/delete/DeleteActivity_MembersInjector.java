/*
 * Fills DeleteActivity's presenter and navigatorHolder fields from two providers, fetching a fresh
 * value from each provider on every injection call.
 */
package com.solvarel.delete;

import com.solvarel.navigation.NavigatorHolder;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class DeleteActivity_MembersInjector implements MembersInjector<DeleteActivity> {
  private final Provider<DeletePresenter> presenterProvider;

  private final Provider<NavigatorHolder> navigatorHolderProvider;

  public DeleteActivity_MembersInjector(
      Provider<DeletePresenter> presenterProvider, Provider<NavigatorHolder> navigatorHolderProvider) {
    // These asserts check only when Java assertions are enabled; otherwise a null provider is
    // stored and fails later at get().
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
    assert navigatorHolderProvider != null;
    this.navigatorHolderProvider = navigatorHolderProvider;
  }

  public static MembersInjector<DeleteActivity> create(
      Provider<DeletePresenter> presenterProvider, Provider<NavigatorHolder> navigatorHolderProvider) {
    return new DeleteActivity_MembersInjector(presenterProvider, navigatorHolderProvider);
  }

  @Override
  public void injectMembers(DeleteActivity instance) {
    // This check runs before any field is set, so a null target fails without partial injection.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.presenter = presenterProvider.get();
    instance.navigatorHolder = navigatorHolderProvider.get();
  }
}
