/*
 * Fills the injected fields of an existing MapBottomSheetLayout, which it never creates itself:
 * injectMembers delegates to inject, and inject writes a presenter and a navigator holder from
 * their providers straight into the view's fields.
 */
package com.solvarel.home.map.view;

import com.solvarel.navigation.NavigatorHolder;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MapBottomSheetLayoutInjector implements MembersInjector<MapBottomSheetLayout> {
  private final Provider<MapBottomSheetLayoutPresenter> bottomSheetPresenterProvider;
  private final Provider<NavigatorHolder> navigatorHolderProvider;

  @Override
  public void injectMembers(MapBottomSheetLayout instance) {
    inject(instance);
  }

  public MapBottomSheetLayoutInjector(
      Provider<MapBottomSheetLayoutPresenter> bottomSheetPresenterProvider,
      Provider<NavigatorHolder> navigatorHolderProvider) {
    // Checked only when assertions are enabled, so with them off a null provider surfaces only
    // when inject runs.
    assert bottomSheetPresenterProvider != null;
    this.bottomSheetPresenterProvider = bottomSheetPresenterProvider;
    assert navigatorHolderProvider != null;
    this.navigatorHolderProvider = navigatorHolderProvider;
  }

  public static MembersInjector<MapBottomSheetLayout> create(
      Provider<MapBottomSheetLayoutPresenter> bottomSheetPresenterProvider,
      Provider<NavigatorHolder> navigatorHolderProvider) {
    return new MapBottomSheetLayoutInjector(bottomSheetPresenterProvider, navigatorHolderProvider);
  }

  public void inject(MapBottomSheetLayout instance) {
    // A null view is rejected up front, so neither provider is asked for an instance.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The presenter is requested before the navigator holder. Each call asks the providers again,
    // so injecting the same view twice replaces both fields with whatever the providers return at
    // that time.
    instance.presenter = bottomSheetPresenterProvider.get();
    instance.navigatorHolder = navigatorHolderProvider.get();
  }
}
