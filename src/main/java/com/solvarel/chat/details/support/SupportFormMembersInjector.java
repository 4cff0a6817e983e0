/*
 * Fills the presenter and prefs fields of an existing ChatInputLayout, calling the presenter
 * provider first and then the prefs provider on each injectMembers call. The injector keeps no
 * state besides the two providers. create only forwards to the constructor.
 */
package com.solvarel.chat.details.support;

import com.solvarel.chat.details.support.mvi.ChatInputPresenter;
import com.solvarel.common.prefs.Prefs;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SupportFormMembersInjector implements MembersInjector<ChatInputLayout> {
  private final Provider<ChatInputPresenter> presenterProvider;

  private final Provider<Prefs> prefsProvider;

  public SupportFormMembersInjector(
      Provider<ChatInputPresenter> presenterProvider,
      Provider<Prefs> prefsProvider) {
    // These asserts run only with assertions enabled. Without them, a null provider surfaces as a
    // NullPointerException on the first injection.
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
    assert prefsProvider != null;
    this.prefsProvider = prefsProvider;
  }

  public static MembersInjector<ChatInputLayout> create(
      Provider<ChatInputPresenter> presenterProvider,
      Provider<Prefs> prefsProvider) {
    return new SupportFormMembersInjector(
        presenterProvider, prefsProvider);
  }

  @Override
  public void injectMembers(ChatInputLayout instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each call asks the providers again. Whether two layouts share one presenter depends on how
    // the presenter is bound, not on this injector.
    instance.presenter = presenterProvider.get();
    instance.prefs = prefsProvider.get();
  }
}
