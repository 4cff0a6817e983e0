package com.solvarel.voip;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class CallControllerFactory2 implements Factory<VoipPresenter> {
  private final MembersInjector<VoipPresenter> controllerMembersInjector;
  
  private final Provider<CallSession> sessionProvider;

  /**
   * A null argument is rejected only when assertions are enabled.
   */
  public CallControllerFactory2(MembersInjector<VoipPresenter> controllerMembersInjector, Provider<CallSession> sessionProvider) {  
    assert controllerMembersInjector != null;
    this.controllerMembersInjector = controllerMembersInjector;
    assert sessionProvider != null;
    this.sessionProvider = sessionProvider;
  }

  /**
   * The presenter is constructed first and member-injected afterwards, so injected fields are
   * still unset while its constructor runs; the same instance is returned.
   */
  @Override
  public VoipPresenter get() {  
    return MembersInjectors.injectMembers(controllerMembersInjector, new VoipPresenter(sessionProvider.get()));
  }

  public static Factory<VoipPresenter> create(MembersInjector<VoipPresenter> controllerMembersInjector, Provider<CallSession> sessionProvider) {  
    return new CallControllerFactory2(controllerMembersInjector, sessionProvider);
  }
}
