/*
 * Builds a new DeleteRouter.DeleteRouterImpl on each get() from a NavigatorHolder, then runs the
 * members injector on it before returning it.
 */
package com.solvarel.delete;

import com.solvarel.navigation.NavigatorHolder;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class DeleteWorker_Factory implements Factory<DeleteRouter.DeleteRouterImpl> {
  private final MembersInjector<DeleteRouter.DeleteRouterImpl> membersInjector;

  private final Provider<NavigatorHolder> navigatorHolderProvider;

  public DeleteWorker_Factory(
      MembersInjector<DeleteRouter.DeleteRouterImpl> membersInjector, Provider<NavigatorHolder> navigatorHolderProvider) {
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert navigatorHolderProvider != null;
    this.navigatorHolderProvider = navigatorHolderProvider;
  }

  @Override
  public DeleteRouter.DeleteRouterImpl get() {
    // The instance is constructed first, with the holder passed to its constructor, and field
    // injection then runs on that same object, so callers only ever see it fully injected.
    return MembersInjectors.injectMembers(
        membersInjector, new DeleteRouter.DeleteRouterImpl(navigatorHolderProvider.get()));
  }

  public static Factory<DeleteRouter.DeleteRouterImpl> create(
      MembersInjector<DeleteRouter.DeleteRouterImpl> membersInjector, Provider<NavigatorHolder> navigatorHolderProvider) {
    return new DeleteWorker_Factory(membersInjector, navigatorHolderProvider);
  }
}
