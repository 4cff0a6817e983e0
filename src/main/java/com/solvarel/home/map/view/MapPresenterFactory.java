/*
 * Produces MapBottomSheetLayoutInteractor objects from a scheduler, the
 * FetchOfficialAccountProductsUseCase and a MapBottomSheetLayoutRouter, fetching all three from
 * providers on every get(). There is no members-injection step, so the constructor alone sets the
 * interactor up.
 */
package com.solvarel.home.map.view;

import com.solvarel.home.map.usecases.FetchOfficialAccountProductsUseCase;

import dagger.internal.Factory;

import io.reactivex.Scheduler;

import javax.inject.Provider;

public final class MapPresenterFactory implements Factory<MapBottomSheetLayoutInteractor> {
  private final Provider<Scheduler> schedulerProvider;
  private final Provider<FetchOfficialAccountProductsUseCase> useCaseProvider;
  private final Provider<MapBottomSheetLayoutRouter> mapRouterProvider;

  @Override
  public MapBottomSheetLayoutInteractor get() {
    return newInstance();
  }

  public MapPresenterFactory(
      Provider<Scheduler> schedulerProvider,
      Provider<FetchOfficialAccountProductsUseCase> useCaseProvider,
      Provider<MapBottomSheetLayoutRouter> mapRouterProvider) {
    // These asserts run only with assertions enabled.
    assert schedulerProvider != null;
    this.schedulerProvider = schedulerProvider;
    assert useCaseProvider != null;
    this.useCaseProvider = useCaseProvider;
    assert mapRouterProvider != null;
    this.mapRouterProvider = mapRouterProvider;
  }

  public MapBottomSheetLayoutInteractor newInstance() {
    // Argument order follows the interactor constructor: scheduler, then use case, then router.
    // The three types are distinct, so swapping two arguments would not compile.
    return new MapBottomSheetLayoutInteractor(
        schedulerProvider.get(),
        useCaseProvider.get(),
        mapRouterProvider.get());
  }

  public static Factory<MapBottomSheetLayoutInteractor> create(
      Provider<Scheduler> schedulerProvider,
      Provider<FetchOfficialAccountProductsUseCase> useCaseProvider,
      Provider<MapBottomSheetLayoutRouter> mapRouterProvider) {
    return new MapPresenterFactory(schedulerProvider, useCaseProvider, mapRouterProvider);
  }
}
