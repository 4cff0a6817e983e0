/*
 * Builds the launching ValueProp interactor from five dependencies: an RxJava Scheduler, a
 * LocationProvider, a MapRepository, an UnShareLocationUseCase and the map router. Providers are
 * kept from construction and each is read once per get(), producing a new interactor every time.
 * Unlike the non-launching interactor's factory, it takes no ShareLocationUseCase.
 */
package com.solvarel.home.map.valueprop;

import com.solvarel.home.map.VeonMapRouter;
import com.solvarel.home.map.data.MapRepository;
import com.solvarel.home.map.usecases.UnShareLocationUseCase;
import com.solvarel.providers.LocationProvider;

import dagger.internal.Factory;
import io.reactivex.Scheduler;

public final class ValuePropPresenterFactory implements Factory<VeonMapValuePropLaunchingInteractor> {
  /**
   * RxJava Scheduler handed to the interactor; which scheduler this is comes from the binding, not
   * from this class.
   */
  private final javax.inject.Provider<Scheduler> scheduler;

  private final javax.inject.Provider<LocationProvider> locationProvider;

  private final javax.inject.Provider<MapRepository> mapRepository;

  private final javax.inject.Provider<UnShareLocationUseCase> unShareLocationUseCase;

  private final javax.inject.Provider<VeonMapRouter> router;

  public ValuePropPresenterFactory(javax.inject.Provider<Scheduler> scheduler, javax.inject.Provider<LocationProvider> locationProvider, javax.inject.Provider<MapRepository> mapRepository, javax.inject.Provider<UnShareLocationUseCase> unShareLocationUseCase, javax.inject.Provider<VeonMapRouter> router) {
    assert scheduler != null;
    this.scheduler = scheduler;
    assert locationProvider != null;
    this.locationProvider = locationProvider;
    assert mapRepository != null;
    this.mapRepository = mapRepository;
    assert unShareLocationUseCase != null;
    this.unShareLocationUseCase = unShareLocationUseCase;
    assert router != null;
    this.router = router;
  }

  @Override
  public VeonMapValuePropLaunchingInteractor get() {
    // The argument order must match the interactor's constructor: scheduler, location provider,
    // repository, unshare use case, router.
    return new VeonMapValuePropLaunchingInteractor(scheduler.get(), locationProvider.get(), mapRepository.get(), unShareLocationUseCase.get(), router.get());
  }

  public static Factory<VeonMapValuePropLaunchingInteractor> newInstance(javax.inject.Provider<Scheduler> scheduler, javax.inject.Provider<LocationProvider> locationProvider, javax.inject.Provider<MapRepository> mapRepository, javax.inject.Provider<UnShareLocationUseCase> unShareLocationUseCase, javax.inject.Provider<VeonMapRouter> router) {
    return new ValuePropPresenterFactory(scheduler, locationProvider, mapRepository, unShareLocationUseCase, router);
  }
}
