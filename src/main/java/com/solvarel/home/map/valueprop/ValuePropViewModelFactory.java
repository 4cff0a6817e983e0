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
  private final javax.inject.Provider<Scheduler> scheduler;

  private final javax.inject.Provider<ShareLocationUseCase> useCase;

  private final javax.inject.Provider<UnShareLocationUseCase> contactsUseCase;

  private final javax.inject.Provider<LocationProvider> preferences;

  private final javax.inject.Provider<MapRepository> mapRepository;

  private final javax.inject.Provider<VeonMapRouter> router;

  /**
   * These asserts reject null providers only when assertions are enabled. Otherwise the failure
   * appears in get().
   */
  public ValuePropViewModelFactory(javax.inject.Provider<Scheduler> scheduler, javax.inject.Provider<ShareLocationUseCase> useCase, javax.inject.Provider<UnShareLocationUseCase> contactsUseCase, javax.inject.Provider<LocationProvider> preferences, javax.inject.Provider<MapRepository> mapRepository, javax.inject.Provider<VeonMapRouter> router) {
    assert scheduler != null;
    this.scheduler = scheduler;
    assert useCase != null;
    this.useCase = useCase;
    assert contactsUseCase != null;
    this.contactsUseCase = contactsUseCase;
    assert preferences != null;
    this.preferences = preferences;
    assert mapRepository != null;
    this.mapRepository = mapRepository;
    assert router != null;
    this.router = router;
  }

  @Override
  public VeonMapValuePropNonLaunchingInteractor get() {
    // All six providers are read on each call, so no instance is shared between view models unless
    // a provider scopes its own value.
    return new VeonMapValuePropNonLaunchingInteractor(scheduler.get(), useCase.get(), contactsUseCase.get(), preferences.get(), mapRepository.get(), router.get());
  }

  public static Factory<VeonMapValuePropNonLaunchingInteractor> newInstance(javax.inject.Provider<Scheduler> scheduler, javax.inject.Provider<ShareLocationUseCase> useCase, javax.inject.Provider<UnShareLocationUseCase> contactsUseCase, javax.inject.Provider<LocationProvider> preferences, javax.inject.Provider<MapRepository> mapRepository, javax.inject.Provider<VeonMapRouter> router) {
    return new ValuePropViewModelFactory(scheduler, useCase, contactsUseCase, preferences, mapRepository, router);
  }
}
