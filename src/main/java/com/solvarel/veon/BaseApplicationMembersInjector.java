/*
 * Dagger members injector for BaseApplication: five providers are captured at construction, and
 * injectMembers pulls one value from each and writes it straight into the application's fields.
 * Nothing is cached here, so calling injectMembers twice queries every provider twice.
 */
package com.solvarel.veon;

import com.solrevik.button.ConnectionManager;
import com.solrevik.button.ForegroundTracker;
import com.solvarel.common.analytics.ApplicationPerformanceTracker;
import com.solvarel.common.instrumentation.AsyncCompositeInstrumentation;
import com.solvarel.common.instrumentation.Instrumentation;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Sets five fields of BaseApplication, each from the provider named after it.
 */
public final class BaseApplicationMembersInjector implements MembersInjector<BaseApplication> {
  private final Provider<Instrumentation> instrumentationProvider;

  private final Provider<AsyncCompositeInstrumentation> asyncInstrumentationProvider;

  /**
   * Supplies a ForegroundTracker, which injectMembers stores in the activityCounter field.
   */
  private final Provider<ForegroundTracker> activityCounterProvider;

  /**
   * Supplies a ConnectionManager, stored in the serviceHelper field.
   */
  private final Provider<ConnectionManager> serviceHelperProvider;

  private final Provider<ApplicationPerformanceTracker> applicationPerformanceTrackerProvider;

  public BaseApplicationMembersInjector(
      Provider<Instrumentation> instrumentationProvider,
      Provider<AsyncCompositeInstrumentation> asyncInstrumentationProvider,
      Provider<ForegroundTracker> activityCounterProvider,
      Provider<ConnectionManager> serviceHelperProvider,
      Provider<ApplicationPerformanceTracker> applicationPerformanceTrackerProvider) {
    // Asserts check each provider only when assertions are enabled; otherwise a null provider
    // fails later when injectMembers calls get on it.
    assert instrumentationProvider != null;
    this.instrumentationProvider = instrumentationProvider;
    assert asyncInstrumentationProvider != null;
    this.asyncInstrumentationProvider = asyncInstrumentationProvider;
    assert activityCounterProvider != null;
    this.activityCounterProvider = activityCounterProvider;
    assert serviceHelperProvider != null;
    this.serviceHelperProvider = serviceHelperProvider;
    assert applicationPerformanceTrackerProvider != null;
    this.applicationPerformanceTrackerProvider = applicationPerformanceTrackerProvider;
  }

  /**
   * Static shorthand for the constructor with the same argument order.
   */
  public static MembersInjector<BaseApplication> create(
      Provider<Instrumentation> instrumentationProvider,
      Provider<AsyncCompositeInstrumentation> asyncInstrumentationProvider,
      Provider<ForegroundTracker> activityCounterProvider,
      Provider<ConnectionManager> serviceHelperProvider,
      Provider<ApplicationPerformanceTracker> applicationPerformanceTrackerProvider) {
    return new BaseApplicationMembersInjector(instrumentationProvider, asyncInstrumentationProvider, activityCounterProvider, serviceHelperProvider, applicationPerformanceTrackerProvider);
  }

  @Override
  public void injectMembers(BaseApplication instance) {
    // A null application is rejected before any provider is queried.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Assignments run in field order, instrumentation first and the performance tracker last. If a
    // provider throws partway, earlier fields are already set and later ones keep their prior
    // values.
    instance.instrumentation = instrumentationProvider.get();
    instance.asyncInstrumentation = asyncInstrumentationProvider.get();
    instance.activityCounter = activityCounterProvider.get();
    instance.serviceHelper = serviceHelperProvider.get();
    instance.applicationPerformanceTracker = applicationPerformanceTrackerProvider.get();
  }
}
