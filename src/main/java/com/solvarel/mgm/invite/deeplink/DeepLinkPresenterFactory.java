/*
 * Supplies a new DeepLinkPresenter on each get(), built with the interactor its provider returns
 * at that moment. The presenter shares an interactor only as far as that provider does.
 */
package com.solvarel.mgm.invite.deeplink;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Builds a new DeepLinkPresenter on every get().
 */
public final class DeepLinkPresenterFactory implements Factory<DeepLinkPresenter> {
  private final Provider<DeeplinkInteractor> interactorProvider;

  public DeepLinkPresenterFactory(Provider<DeeplinkInteractor> interactorProvider) {
    assert interactorProvider != null;
    this.interactorProvider = interactorProvider;
  }

  @Override
  public DeepLinkPresenter get() {
    // Reading the provider here, not in the constructor, delays building the interactor until a
    // presenter is requested.
    return new DeepLinkPresenter(interactorProvider.get());
  }

  public static Factory<DeepLinkPresenter> create(Provider<DeeplinkInteractor> interactorProvider) {
    return new DeepLinkPresenterFactory(interactorProvider);
  }
}
