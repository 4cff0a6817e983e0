/*
 * Fills three fields of a ContentCollectionDetailsFragment: router from a
 * ContentCollectionDetailsRouter provider, navigatorHolder from a NavigatorHolder provider and
 * presenter from a ContentCollectionDetailsPresenter provider. Each injection calls get() once on
 * each provider, in that order, so what is shared between fragments depends on how the providers
 * are set up.
 */
package com.solvarel.content.collections.details;

import com.solvarel.content.collections.details.mvi.ContentCollectionDetailsPresenter;
import com.solvarel.navigation.NavigatorHolder;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class DetailsMembersInjector implements MembersInjector<ContentCollectionDetailsFragment> {
  private final Provider<ContentCollectionDetailsRouter> presenterProvider;
  private final Provider<NavigatorHolder> analyticsProvider;
  private final Provider<ContentCollectionDetailsPresenter> mviProvider;

  public DetailsMembersInjector(Provider<ContentCollectionDetailsRouter> presenterProvider,
      Provider<NavigatorHolder> analyticsProvider, Provider<ContentCollectionDetailsPresenter> mviProvider) {
    // These asserts run only with assertions enabled; otherwise null providers are kept and throw
    // at the first injection.
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
    assert analyticsProvider != null;
    this.analyticsProvider = analyticsProvider;
    assert mviProvider != null;
    this.mviProvider = mviProvider;
  }

  public static MembersInjector<ContentCollectionDetailsFragment> create(
      Provider<ContentCollectionDetailsRouter> presenterProvider,
      Provider<NavigatorHolder> analyticsProvider,
      Provider<ContentCollectionDetailsPresenter> mviProvider) {
    return new DetailsMembersInjector(presenterProvider, analyticsProvider, mviProvider);
  }

  @Override
  public void injectMembers(ContentCollectionDetailsFragment instance) {
    // The null check comes before any provider call, so a null fragment triggers no provider work.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.router = presenterProvider.get();
    instance.navigatorHolder = analyticsProvider.get();
    instance.presenter = mviProvider.get();
  }

  /**
   * Mirrors injectMembers field for field; a new injected field has to be added to both methods to
   * keep them alike.
   */
  public void injectFields(ContentCollectionDetailsFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.router = presenterProvider.get();
    instance.navigatorHolder = analyticsProvider.get();
    instance.presenter = mviProvider.get();
  }
}
