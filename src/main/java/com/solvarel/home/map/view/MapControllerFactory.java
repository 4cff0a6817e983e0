/*
 * Creates MapController instances: each newInstance call pulls a navigator holder and an Android
 * Context from their providers, passes them to the constructor, then applies the members injector
 * to the new controller.
 */
package com.solvarel.home.map.view;

import android.content.Context;

import com.solvarel.navigation.NavigatorHolder;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class MapControllerFactory implements Factory<MapController> {
  private final MembersInjector<MapController> membersInjector;
  private final Provider<NavigatorHolder> navigatorHolderProvider;
  private final Provider<Context> contextProvider;

  @Override
  public MapController get() {
    return newInstance();
  }

  public MapControllerFactory(
      MembersInjector<MapController> membersInjector,
      Provider<NavigatorHolder> navigatorHolderProvider,
      Provider<Context> contextProvider) {
    // These asserts are active only with assertions enabled and do nothing in a normal run.
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert navigatorHolderProvider != null;
    this.navigatorHolderProvider = navigatorHolderProvider;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
  }

  public MapController newInstance() {
    // Arguments are fetched in constructor order, navigator holder then context. Member injection
    // runs only after the constructor returns, so injected fields are not yet set inside the
    // constructor.
    return MembersInjectors.injectMembers(membersInjector, new MapController(
          navigatorHolderProvider.get(),
          contextProvider.get()));
  }

  /**
   * This static entry point only wraps the three providers; nothing is fetched from them until
   * get() is called.
   */
  public static Factory<MapController> create(
      MembersInjector<MapController> membersInjector,
      Provider<NavigatorHolder> navigatorHolderProvider,
      Provider<Context> contextProvider) {
    return new MapControllerFactory(membersInjector, navigatorHolderProvider, contextProvider);
  }
}
