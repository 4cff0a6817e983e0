/*
 * Builds VoipPresenter instances for injection: get takes a CallSession from its provider,
 * constructs the presenter with it, then runs the members injector on that new object and returns
 * it. create is a shorthand for the constructor.
 */
package com.solvarel.voip;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class CallControllerFactory2 implements Factory<VoipPresenter> {
  private final MembersInjector<VoipPresenter> voipPresenterMembersInjector;
  
  private final Provider<CallSession> sessionProvider;

  public CallControllerFactory2(MembersInjector<VoipPresenter> voipPresenterMembersInjector, Provider<CallSession> sessionProvider) {  
    // Both arguments must be non-null; the asserts check this only when assertions are enabled.
    assert voipPresenterMembersInjector != null;
    this.voipPresenterMembersInjector = voipPresenterMembersInjector;
    assert sessionProvider != null;
    this.sessionProvider = sessionProvider;
  }

  @Override
  public VoipPresenter get() {  
    // Construction happens before members injection, so injected fields are not yet set while the
    // VoipPresenter constructor runs.
    return MembersInjectors.injectMembers(voipPresenterMembersInjector, new VoipPresenter(sessionProvider.get()));
  }

  public static Factory<VoipPresenter> create(MembersInjector<VoipPresenter> voipPresenterMembersInjector, Provider<CallSession> sessionProvider) {  
    return new CallControllerFactory2(voipPresenterMembersInjector, sessionProvider);
  }
}
