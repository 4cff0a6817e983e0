/*
 * Sets the nine injected fields of a Button instance from Dagger providers. The providers are
 * handed in once, through the constructor or the create factory, and stored. Each injectMembers
 * call then asks every provider for a value and assigns it to the matching Button field, so
 * whether two Buttons share an object depends on each provider's scope.
 */
package com.solrevik.button;

import com.solvarel.common.analytics.ApplicationPerformanceTracker;
import com.solvarel.common.android.AndroidResources;
import com.solvarel.content.contentfull.ContentRequestFactory;
import com.solvarel.content.contentfull.FetchOfferUseCase;
import com.solvarel.content.factories.ContentRepository;
import com.solvarel.identity.IdentityRepository;
import com.solvarel.identity.UserStateRepository;
import com.solvarel.location.UpdateUserLocationUseCase;
import com.solvarel.repositories.FirstTimeLaunchRepository;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ButtonMembersInjector implements MembersInjector<Button> {
  /**
   * Each provider feeds the Button field whose name it shares without the Provider suffix; for
   * example, locationTrackerProvider sets locationTracker.
   */
  private final Provider<UpdateUserLocationUseCase> locationTrackerProvider;
  private final Provider<ContentRepository> contentRepositoryProvider;
  private final Provider<FetchOfferUseCase> contentfullProviderProvider;
  private final Provider<ContentRequestFactory> contentRequestFactoryProvider;
  private final Provider<IdentityRepository> identityManagerProvider;
  private final Provider<UserStateRepository> authManagerProvider;
  private final Provider<FirstTimeLaunchRepository> prefsRepositoryProvider;
  private final Provider<AndroidResources> permissionCheckerProvider;
  private final Provider<ApplicationPerformanceTracker> analyticsTrackerProvider;

  /**
   * Arguments are matched by position. The nine Provider types are all distinct, so passing them
   * in the wrong order does not compile.
   */
  public ButtonMembersInjector(
      Provider<UpdateUserLocationUseCase> locationTrackerProvider,
      Provider<ContentRepository> contentRepositoryProvider,
      Provider<FetchOfferUseCase> contentfullProviderProvider,
      Provider<ContentRequestFactory> contentRequestFactoryProvider,
      Provider<IdentityRepository> identityManagerProvider,
      Provider<UserStateRepository> authManagerProvider,
      Provider<FirstTimeLaunchRepository> prefsRepositoryProvider,
      Provider<AndroidResources> permissionCheckerProvider,
      Provider<ApplicationPerformanceTracker> analyticsTrackerProvider) {
    // These asserts run only when Java assertions are enabled. Otherwise a null provider is stored
    // and fails later with a NullPointerException when injectMembers calls get on it.
    assert locationTrackerProvider != null;
    this.locationTrackerProvider = locationTrackerProvider;
    assert contentRepositoryProvider != null;
    this.contentRepositoryProvider = contentRepositoryProvider;
    assert contentfullProviderProvider != null;
    this.contentfullProviderProvider = contentfullProviderProvider;
    assert contentRequestFactoryProvider != null;
    this.contentRequestFactoryProvider = contentRequestFactoryProvider;
    assert identityManagerProvider != null;
    this.identityManagerProvider = identityManagerProvider;
    assert authManagerProvider != null;
    this.authManagerProvider = authManagerProvider;
    assert prefsRepositoryProvider != null;
    this.prefsRepositoryProvider = prefsRepositoryProvider;
    assert permissionCheckerProvider != null;
    this.permissionCheckerProvider = permissionCheckerProvider;
    assert analyticsTrackerProvider != null;
    this.analyticsTrackerProvider = analyticsTrackerProvider;
  }

  /**
   * Builds a new injector on each call and only forwards to the constructor, in the same argument
   * order.
   */
  public static MembersInjector<Button> create(
      Provider<UpdateUserLocationUseCase> locationTrackerProvider,
      Provider<ContentRepository> contentRepositoryProvider,
      Provider<FetchOfferUseCase> contentfullProviderProvider,
      Provider<ContentRequestFactory> contentRequestFactoryProvider,
      Provider<IdentityRepository> identityManagerProvider,
      Provider<UserStateRepository> authManagerProvider,
      Provider<FirstTimeLaunchRepository> prefsRepositoryProvider,
      Provider<AndroidResources> permissionCheckerProvider,
      Provider<ApplicationPerformanceTracker> analyticsTrackerProvider) {
    return new ButtonMembersInjector(locationTrackerProvider, contentRepositoryProvider,
        contentfullProviderProvider, contentRequestFactoryProvider, identityManagerProvider,
        authManagerProvider, prefsRepositoryProvider, permissionCheckerProvider,
        analyticsTrackerProvider);
  }

  /**
   * The Button must already exist. This method sets fields only and calls no Button method.
   */
  @Override
  public void injectMembers(Button instance) {
    // A null instance is rejected before any provider is asked, so no provider value is created
    // for it.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Providers are asked in this order. If one throws, the fields before it are already set and
    // the rest keep their old values.
    instance.locationTracker = locationTrackerProvider.get();
    instance.contentRepository = contentRepositoryProvider.get();
    instance.contentfullProvider = contentfullProviderProvider.get();
    instance.contentRequestFactory = contentRequestFactoryProvider.get();
    instance.identityManager = identityManagerProvider.get();
    instance.authManager = authManagerProvider.get();
    instance.prefsRepository = prefsRepositoryProvider.get();
    instance.permissionChecker = permissionCheckerProvider.get();
    instance.analyticsTracker = analyticsTrackerProvider.get();
  }
}
