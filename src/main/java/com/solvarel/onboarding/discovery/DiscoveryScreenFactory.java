/*
 * Collects nine providers and combines their values into a DiscoveryInteractor. The constructor
 * stores each provider in a final field after an assert null check, and get() delegates to
 * createScreen(). createScreen() reads every provider once per call and passes the values by
 * position. The router arrives as the DiscoveryRouter interface, and the market-region and
 * endpoint-refresh logic arrive as use-case interfaces, so the interactor receives whichever
 * implementations those providers are bound to. create() is the static entry point that returns
 * the factory as Factory<DiscoveryInteractor>.
 */
package com.solvarel.onboarding.discovery;

import com.solvarel.analytics.core.AnalyticsService;
import com.solvarel.identity.IdentityRepository;
import com.solvarel.localization.MarketRegionLocalizedNameRepository;
import com.solvarel.onboarding.utils.MsisdnValidator;

import dagger.internal.Factory;

import io.reactivex.Scheduler;

import javax.inject.Provider;

public final class DiscoveryScreenFactory
  implements Factory
{
  /**
   * Holds the DiscoveryStateRepository provider.
   */
  private final Provider<DiscoveryStateRepository> discoveryStateRepositoryProvider;
  private final Provider<MarketRegionLocalizedNameRepository> localizedNameRepositoryProvider;
  private final Provider<IdentityRepository> identityProvider;
  private final Provider<MsisdnValidator> msisdnValidatorProvider;
  /**
   * useCaseProvider holds the DefineMarketRegionUseCase provider and
   * refreshEndpointUseCaseProvider holds the DiscoveryRefreshEndpointsUseCase provider. Only their
   * types tell them apart.
   */
  private final Provider<DefineMarketRegionUseCase> useCaseProvider;
  private final Provider<DiscoveryRefreshEndpointsUseCase> refreshEndpointUseCaseProvider;
  private final Provider<DiscoveryRouter> routerProvider;
  /**
   * Holds the Scheduler provider passed in as observeSchedulerProvider.
   */
  private final Provider<Scheduler> schedulerProvider;
  private final Provider<AnalyticsService> analyticsProvider;
  
  @Override
  public Object get()
  {
    return createScreen();
  }
  
  public DiscoveryScreenFactory(Provider<DiscoveryStateRepository> discoveryStateRepositoryProvider, Provider<MarketRegionLocalizedNameRepository> localizedNameProvider, Provider<IdentityRepository> identityRepositoryProvider, Provider<MsisdnValidator> msisdnValidatorProvider, Provider<DefineMarketRegionUseCase> defineMarketRegionProvider, Provider<DiscoveryRefreshEndpointsUseCase> refreshEndpointsProvider, Provider<DiscoveryRouter> discoveryRouterProvider, Provider<Scheduler> observeSchedulerProvider, Provider<AnalyticsService> analyticsServiceProvider)
  {
    // The asserts reject null providers only when assertions are enabled. With them off, a null is
    // stored and fails only when createScreen() calls get() on it, as a NullPointerException.
    assert (discoveryStateRepositoryProvider != null);
    this.discoveryStateRepositoryProvider = discoveryStateRepositoryProvider;
    assert (localizedNameProvider != null);
    localizedNameRepositoryProvider = localizedNameProvider;
    assert (identityRepositoryProvider != null);
    identityProvider = identityRepositoryProvider;
    assert (msisdnValidatorProvider != null);
    this.msisdnValidatorProvider = msisdnValidatorProvider;
    assert (defineMarketRegionProvider != null);
    useCaseProvider = defineMarketRegionProvider;
    assert (refreshEndpointsProvider != null);
    refreshEndpointUseCaseProvider = refreshEndpointsProvider;
    assert (discoveryRouterProvider != null);
    routerProvider = discoveryRouterProvider;
    assert (observeSchedulerProvider != null);
    schedulerProvider = observeSchedulerProvider;
    assert (analyticsServiceProvider != null);
    analyticsProvider = analyticsServiceProvider;
  }
  
  public DiscoveryInteractor createScreen()
  {
    // The order is state repository, localized names, identity, MSISDN validator, market-region
    // use case, endpoint-refresh use case, router, scheduler, analytics. Because all nine argument
    // types differ, a wrong order fails to compile rather than wiring a value into the wrong slot.
    return new DiscoveryInteractor(discoveryStateRepositoryProvider.get(), localizedNameRepositoryProvider.get(), identityProvider.get(), msisdnValidatorProvider.get(), useCaseProvider.get(), refreshEndpointUseCaseProvider.get(), routerProvider.get(), schedulerProvider.get(), analyticsProvider.get());
  }
  
  public static Factory<DiscoveryInteractor> create(Provider<DiscoveryStateRepository> discoveryStateRepositoryProvider, Provider<MarketRegionLocalizedNameRepository> localizedNameProvider, Provider<IdentityRepository> identityRepositoryProvider, Provider<MsisdnValidator> msisdnValidatorProvider, Provider<DefineMarketRegionUseCase> defineMarketRegionProvider, Provider<DiscoveryRefreshEndpointsUseCase> refreshEndpointsProvider, Provider<DiscoveryRouter> discoveryRouterProvider, Provider<Scheduler> observeSchedulerProvider, Provider<AnalyticsService> analyticsServiceProvider)
  {
    return new DiscoveryScreenFactory(discoveryStateRepositoryProvider, localizedNameProvider, identityRepositoryProvider, msisdnValidatorProvider, defineMarketRegionProvider, refreshEndpointsProvider, discoveryRouterProvider, observeSchedulerProvider, analyticsServiceProvider);
  }
}
