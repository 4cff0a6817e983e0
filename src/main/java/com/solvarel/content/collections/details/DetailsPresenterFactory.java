/*
 * Builds a DetailsPresenter by passing a NavigatorHolder, a String and an Android Context, each
 * taken fresh from its provider, to the constructor, then running the stored MembersInjector on
 * the result. get and provide behave the same and always return a new presenter.
 */
package com.solvarel.content.collections.details;

import android.content.Context;

import com.solvarel.navigation.NavigatorHolder;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class DetailsPresenterFactory implements Factory<DetailsPresenter> {
  private final MembersInjector<DetailsPresenter> membersInjector;
  private final Provider<NavigatorHolder> analyticsProvider;
  private final Provider<String> idProvider;
  private final Provider<Context> contextProvider;

  public DetailsPresenterFactory(MembersInjector<DetailsPresenter> membersInjector,
      Provider<NavigatorHolder> analyticsProvider, Provider<String> idProvider,
      Provider<Context> contextProvider) {
    // The asserts guard only when enabled; otherwise a null provider stays stored until provide
    // calls it.
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert analyticsProvider != null;
    this.analyticsProvider = analyticsProvider;
    assert idProvider != null;
    this.idProvider = idProvider;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
  }

  @Override
  public DetailsPresenter get() {
    return provide();
  }

  public static Factory<DetailsPresenter> create(MembersInjector<DetailsPresenter> membersInjector,
      Provider<NavigatorHolder> analyticsProvider, Provider<String> idProvider,
      Provider<Context> contextProvider) {
    return new DetailsPresenterFactory(membersInjector, analyticsProvider, idProvider, contextProvider);
  }

  public DetailsPresenter provide() {
    // Constructor arguments are evaluated in the order NavigatorHolder, String, Context; member
    // injection runs only after the constructor returns.
    return MembersInjectors.injectMembers(membersInjector, new DetailsPresenter(analyticsProvider.get(), idProvider.get(), contextProvider.get()));
  }
}
