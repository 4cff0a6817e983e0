package com.solvarel.voip;

import com.solvarel.common.prefs.Prefs;
import com.solvarel.voip.rtc.AudioManager;
import com.solvarel.xmpp.model.JidFactory;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class VoipActivityMembersInjector implements MembersInjector<VoipActivity> {
  private final Provider<VoipPresenter> controllerProvider;

  private final Provider<JidFactory> userModelProvider;

  private final Provider<AudioManager> audioManagerProvider;

  private final Provider<Prefs> prefsProvider;

  /**
   * Each provider is checked only when assertions are enabled; a null one otherwise fails on the
   * first injection.
   */
  public VoipActivityMembersInjector(Provider<VoipPresenter> controllerProvider,
      Provider<JidFactory> userModelProvider, Provider<AudioManager> audioManagerProvider,
      Provider<Prefs> prefsProvider) {  
    assert controllerProvider != null;
    this.controllerProvider = controllerProvider;
    assert userModelProvider != null;
    this.userModelProvider = userModelProvider;
    assert audioManagerProvider != null;
    this.audioManagerProvider = audioManagerProvider;
    assert prefsProvider != null;
    this.prefsProvider = prefsProvider;
  }

  public static MembersInjector<VoipActivity> create(
      Provider<VoipPresenter> controllerProvider,
      Provider<JidFactory> userModelProvider,
      Provider<AudioManager> audioManagerProvider,
      Provider<Prefs> prefsProvider) {
    return new VoipActivityMembersInjector(
        controllerProvider, userModelProvider, audioManagerProvider, prefsProvider);
  }

  /**
   * Usable directly or through injectMembers; both reject a null instance before touching any
   * field.
   */
  public void injectActivity(VoipActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Fields are set in this order, so if a later provider throws, the earlier fields stay
    // assigned.
    instance.controller = controllerProvider.get();
    instance.userModel = userModelProvider.get();
    instance.audioManager = audioManagerProvider.get();
    instance.prefs = prefsProvider.get();
  }

  @Override
  public void injectMembers(VoipActivity instance) {
    injectActivity(instance);
  }
}
