/*
 * Sets the four injectable fields of an already created VoipActivity: presenter, JID factory,
 * audio manager and prefs, each taken from its own provider at injection time. injectMembers only
 * delegates to injectActivity, so both entry points behave the same, and create is a shorthand for
 * the constructor.
 */
package com.solvarel.voip;

import com.solvarel.common.prefs.Prefs;
import com.solvarel.voip.rtc.AudioManager;
import com.solvarel.xmpp.model.JidFactory;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class VoipActivityMembersInjector implements MembersInjector<VoipActivity> {
  private final Provider<VoipPresenter> voipPresenterProvider;

  private final Provider<JidFactory> jidFactoryProvider;

  private final Provider<AudioManager> audioManagerProvider;

  private final Provider<Prefs> prefsProvider;

  public VoipActivityMembersInjector(Provider<VoipPresenter> voipPresenterProvider,
      Provider<JidFactory> jidFactoryProvider, Provider<AudioManager> audioManagerProvider,
      Provider<Prefs> prefsProvider) {  
    assert voipPresenterProvider != null;
    this.voipPresenterProvider = voipPresenterProvider;
    assert jidFactoryProvider != null;
    this.jidFactoryProvider = jidFactoryProvider;
    assert audioManagerProvider != null;
    this.audioManagerProvider = audioManagerProvider;
    assert prefsProvider != null;
    this.prefsProvider = prefsProvider;
  }

  public static MembersInjector<VoipActivity> create(
      Provider<VoipPresenter> voipPresenterProvider,
      Provider<JidFactory> jidFactoryProvider,
      Provider<AudioManager> audioManagerProvider,
      Provider<Prefs> prefsProvider) {
    return new VoipActivityMembersInjector(
        voipPresenterProvider, jidFactoryProvider, audioManagerProvider, prefsProvider);
  }

  /**
   * Can be called directly or through injectMembers; the null check runs before any provider is
   * asked.
   */
  public void injectActivity(VoipActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Fields are assigned in this order; if a later provider throws, the earlier fields stay set
    // and the rest keep their previous values. The JidFactory goes into the field named userModel.
    instance.controller = voipPresenterProvider.get();
    instance.userModel = jidFactoryProvider.get();
    instance.audioManager = audioManagerProvider.get();
    instance.prefs = prefsProvider.get();
  }

  @Override
  public void injectMembers(VoipActivity instance) {
    injectActivity(instance);
  }
}
