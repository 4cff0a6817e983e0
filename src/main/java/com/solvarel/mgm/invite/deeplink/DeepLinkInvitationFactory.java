/*
 * Supplies the deep link interactor with its scheduler and four use cases. Each get() reads every
 * provider once, in constructor order, and builds a new interactor. Two interactors therefore
 * share a use case only when its provider returns the same object. The wildcard types let
 * providers of implementations stand in for the use-case interfaces.
 */
package com.solvarel.mgm.invite.deeplink;

import com.solvarel.mgm.invite.deeplink.impl.CheckButtonActivityRunningCase;
import com.solvarel.mgm.invite.deeplink.impl.CheckGoogleApiAvailableCase;
import com.solvarel.mgm.invite.deeplink.impl.MakeGoogleApiAvailableCase;
import com.solvarel.mgm.invite.deeplink.usecase.RetreiveInvitationCase;

import dagger.internal.Factory;

import io.reactivex.Scheduler;

import javax.inject.Provider;

/**
 * Builds a new DeeplinkInteractor on every get(); the use case providers decide what is shared.
 */
public final class DeepLinkInvitationFactory implements Factory<DeeplinkInteractor> {
  private final Provider<Scheduler> schedulerProvider;

  private final Provider<? extends CheckButtonActivityRunningCase> buttonRunningProvider;

  private final Provider<? extends CheckGoogleApiAvailableCase> googleApiProvider;

  private final Provider<? extends MakeGoogleApiAvailableCase> makeGoogleApiProvider;

  private final Provider<? extends RetreiveInvitationCase> invitationProvider;

  public DeepLinkInvitationFactory(Provider<Scheduler> schedulerProvider,
      Provider<? extends CheckButtonActivityRunningCase> buttonRunningProvider,
      Provider<? extends CheckGoogleApiAvailableCase> googleApiProvider,
      Provider<? extends MakeGoogleApiAvailableCase> makeGoogleApiProvider,
      Provider<? extends RetreiveInvitationCase> invitationProvider) {
    // assert statements run only with assertions enabled; otherwise a null provider is stored and
    // fails only when get() reads it.
    assert schedulerProvider != null;
    this.schedulerProvider = schedulerProvider;
    assert buttonRunningProvider != null;
    this.buttonRunningProvider = buttonRunningProvider;
    assert googleApiProvider != null;
    this.googleApiProvider = googleApiProvider;
    assert makeGoogleApiProvider != null;
    this.makeGoogleApiProvider = makeGoogleApiProvider;
    assert invitationProvider != null;
    this.invitationProvider = invitationProvider;
  }

  @Override
  public DeeplinkInteractor get() {
    // Each provider is read at this call, so a new interactor also gets new use cases from any
    // provider that does not share its objects.
    return new DeeplinkInteractor(schedulerProvider.get(), buttonRunningProvider.get(), googleApiProvider.get(),
        makeGoogleApiProvider.get(), invitationProvider.get());
  }

  public static Factory<DeeplinkInteractor> create(Provider<Scheduler> schedulerProvider,
      Provider<? extends CheckButtonActivityRunningCase> buttonRunningProvider,
      Provider<? extends CheckGoogleApiAvailableCase> googleApiProvider,
      Provider<? extends MakeGoogleApiAvailableCase> makeGoogleApiProvider,
      Provider<? extends RetreiveInvitationCase> invitationProvider) {
    // Same result as the constructor, for callers that want a Factory reference.
    return new DeepLinkInvitationFactory(schedulerProvider, buttonRunningProvider, googleApiProvider,
        makeGoogleApiProvider, invitationProvider);
  }
}
