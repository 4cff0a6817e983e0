package com.solvarel.veon;

import com.solrevik.button.ConnectionManager;
import com.solrevik.button.ForegroundTracker;
import com.solvarel.common.analytics.ApplicationPerformanceTracker;
import com.solvarel.common.instrumentation.AsyncCompositeInstrumentation;
import com.solvarel.common.instrumentation.Instrumentation;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Sets five fields of BaseApplication. Targets differ from provider names: buttonManagerProvider
 * fills activityCounter and buttonStateProvider fills serviceHelper.
 */
public final class BaseApplicationMembersInjector implements MembersInjector<BaseApplication> {
  private final Provider<Instrumentation> configProvider;

  private final Provider<AsyncCompositeInstrumentation> storageProvider;

  private final Provider<ForegroundTracker> buttonManagerProvider;

  private final Provider<ConnectionManager> buttonStateProvider;

  private final Provider<ApplicationPerformanceTracker> analyticsTrackerProvider;

  public BaseApplicationMembersInjector(
      Provider<Instrumentation> configProvider,
      Provider<AsyncCompositeInstrumentation> storageProvider,
      Provider<ForegroundTracker> buttonManagerProvider,
      Provider<ConnectionManager> buttonStateProvider,
      Provider<ApplicationPerformanceTracker> analyticsTrackerProvider) {
    // Assertions are normally off at run time, so these checks may not run; a null provider then
    // fails inside injectMembers.
    assert configProvider != null;
    this.configProvider = configProvider;
    assert storageProvider != null;
    this.storageProvider = storageProvider;
    assert buttonManagerProvider != null;
    this.buttonManagerProvider = buttonManagerProvider;
    assert buttonStateProvider != null;
    this.buttonStateProvider = buttonStateProvider;
    assert analyticsTrackerProvider != null;
    this.analyticsTrackerProvider = analyticsTrackerProvider;
  }

  public static MembersInjector<BaseApplication> create(
      Provider<Instrumentation> configProvider,
      Provider<AsyncCompositeInstrumentation> storageProvider,
      Provider<ForegroundTracker> buttonManagerProvider,
      Provider<ConnectionManager> buttonStateProvider,
      Provider<ApplicationPerformanceTracker> analyticsTrackerProvider) {
    return new BaseApplicationMembersInjector(configProvider, storageProvider, buttonManagerProvider, buttonStateProvider, analyticsTrackerProvider);
  }

  @Override
  public void injectMembers(BaseApplication instance) {
    // Null is rejected before any provider is called, so no provider side effects occur.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Fields are set in this order; a provider that throws leaves the remaining fields at their
    // previous values.
    instance.instrumentation = configProvider.get();
    instance.asyncInstrumentation = storageProvider.get();
    instance.activityCounter = buttonManagerProvider.get();
    instance.serviceHelper = buttonStateProvider.get();
    instance.applicationPerformanceTracker = analyticsTrackerProvider.get();
  }
}
