/*
 * Gathers six dependencies through providers stored at construction and forwards them to the
 * non-launching interactor's constructor. The providers are read only when get() runs, in the
 * constructor's parameter order, so creating this factory creates no dependency. It is the one
 * factory in this package that hands its interactor both location sharing use cases.
 */
package com.solvarel.home.map.valueprop;

import com.solvarel.home.map.VeonMapRouter;
import com.solvarel.home.map.data.MapRepository;
import com.solvarel.home.map.usecases.ShareLocationUseCase;
import com.solvarel.home.map.usecases.UnShareLocationUseCase;
import com.solvarel.providers.LocationProvider;

import dagger.internal.Factory;
import io.reactivex.Scheduler;

/**
 * Supplies a new VeonMapValuePropNonLaunchingInteractor on each get(), taking ShareLocationUseCase and
 * UnShareLocationUseCase along with the router and repository.
 */
public final class ValuePropViewModelFactory implements Factory<VeonMapValuePropNonLaunchingInteractor> {
  /**
   * Scheduler supplied from the injection graph; this factory does not choose the thread on which
   * the interactor works.
   */
  private final javax.inject.Provider<Scheduler> scheduler;

  private final javax.inject.Provider<ShareLocationUseCase> shareLocationUseCase;

  private final javax.inject.Provider<UnShareLocationUseCase> unShareLocationUseCase;

  private final javax.inject.Provider<LocationProvider> locationProvider;

  private final javax.inject.Provider<MapRepository> mapRepository;

  private final javax.inject.Provider<VeonMapRouter> router;

  /**
   * Six providers, each checked with assert; those checks are skipped unless assertions are
   * enabled at runtime.
   */
  public ValuePropViewModelFactory(javax.inject.Provider<Scheduler> scheduler, javax.inject.Provider<ShareLocationUseCase> shareLocationUseCase, javax.inject.Provider<UnShareLocationUseCase> unShareLocationUseCase, javax.inject.Provider<LocationProvider> locationProvider, javax.inject.Provider<MapRepository> mapRepository, javax.inject.Provider<VeonMapRouter> router) {
    assert scheduler != null;
    this.scheduler = scheduler;
    assert shareLocationUseCase != null;
    this.shareLocationUseCase = shareLocationUseCase;
    assert unShareLocationUseCase != null;
    this.unShareLocationUseCase = unShareLocationUseCase;
    assert locationProvider != null;
    this.locationProvider = locationProvider;
    assert mapRepository != null;
    this.mapRepository = mapRepository;
    assert router != null;
    this.router = router;
  }

  @Override
  public VeonMapValuePropNonLaunchingInteractor get() {
    // Providers are called left to right, scheduler first and router last; if one throws, no
    // interactor is built and later providers are not queried.
    return new VeonMapValuePropNonLaunchingInteractor(scheduler.get(), shareLocationUseCase.get(), unShareLocationUseCase.get(), locationProvider.get(), mapRepository.get(), router.get());
  }

  /**
   * Same result as calling the constructor, exposed as the Factory type.
   */
  public static Factory<VeonMapValuePropNonLaunchingInteractor> newInstance(javax.inject.Provider<Scheduler> scheduler, javax.inject.Provider<ShareLocationUseCase> shareLocationUseCase, javax.inject.Provider<UnShareLocationUseCase> unShareLocationUseCase, javax.inject.Provider<LocationProvider> locationProvider, javax.inject.Provider<MapRepository> mapRepository, javax.inject.Provider<VeonMapRouter> router) {
    return new ValuePropViewModelFactory(scheduler, shareLocationUseCase, unShareLocationUseCase, locationProvider, mapRepository, router);
  }
}
