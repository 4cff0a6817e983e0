/*
 * Builds MapBottomSheetLayoutPresenter objects for Dagger: each get() constructs a presenter
 * around a freshly requested interactor and then runs the members injector over it, so constructor
 * arguments arrive first and injected fields second.
 */
package com.solvarel.home.map.view;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class BottomSheetPresenterFactory implements Factory<MapBottomSheetLayoutPresenter> {
  private final MembersInjector<MapBottomSheetLayoutPresenter> membersInjector;
  private final Provider<MapBottomSheetLayoutInteractor> interactorProvider;

  @Override
  public MapBottomSheetLayoutPresenter get() {
    return newInstance();
  }

  public BottomSheetPresenterFactory(
      MembersInjector<MapBottomSheetLayoutPresenter> membersInjector,
      Provider<MapBottomSheetLayoutInteractor> interactorProvider) {
    // These asserts run only when the JVM has assertions enabled; otherwise a null provider is
    // stored and fails later, on first use.
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert interactorProvider != null;
    this.interactorProvider = interactorProvider;
  }

  public MapBottomSheetLayoutPresenter newInstance() {
    // Order matters here: the presenter is constructed with interactorProvider.get() before field
    // injection, and injectMembers hands back that same presenter.
    return MembersInjectors.injectMembers(
        membersInjector, new MapBottomSheetLayoutPresenter(interactorProvider.get()));
  }

  public static Factory<MapBottomSheetLayoutPresenter> create(
      MembersInjector<MapBottomSheetLayoutPresenter> membersInjector,
      Provider<MapBottomSheetLayoutInteractor> interactorProvider) {
    return new BottomSheetPresenterFactory(membersInjector, interactorProvider);
  }
}
