/*
 * Keeps a provider for each of MainButtonFragment's two injected fields, and in injectMembers
 * assigns the result of each provider's get() to homeInteractor and identityManager.
 */
package com.solrevik.button.main.fragments;

import com.solvarel.home.HomePresenter;

import javax.inject.Provider;

import com.solvarel.identity.IdentityRepository;

import dagger.MembersInjector;

public final class MainButtonFragment_MembersInjector implements MembersInjector<MainButtonFragment> {
  private final Provider<HomePresenter> homeInteractorProvider;
  private final Provider<IdentityRepository> identityManagerProvider;

  public MainButtonFragment_MembersInjector(
      Provider<HomePresenter> homeInteractorProvider,
      Provider<IdentityRepository> identityManagerProvider) {
    // Null providers are caught here only when Java assertions are enabled; otherwise they fail
    // later, in injectMembers.
    assert homeInteractorProvider != null;
    this.homeInteractorProvider = homeInteractorProvider;
    assert identityManagerProvider != null;
    this.identityManagerProvider = identityManagerProvider;
  }

  public static MembersInjector<MainButtonFragment> create(
      Provider<HomePresenter> homeInteractorProvider,
      Provider<IdentityRepository> identityManagerProvider) {
    return new MainButtonFragment_MembersInjector(homeInteractorProvider, identityManagerProvider);
  }

  @Override
  public void injectMembers(MainButtonFragment instance) {
    // A null fragment is rejected before either provider is used.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.homeInteractor = homeInteractorProvider.get();
    instance.identityManager = identityManagerProvider.get();
  }
}
