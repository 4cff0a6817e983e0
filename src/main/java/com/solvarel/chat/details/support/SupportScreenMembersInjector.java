/*
 * Each injectMembers call asks the presenter provider first and then the prefs provider, and the
 * injector keeps no other state. create builds a new injector from the same two providers. One
 * injector can serve many layouts, because nothing per layout is stored here.
 */
package com.solvarel.chat.details.support;

import com.solvarel.chat.details.support.mvi.ChatMessagesPresenter;
import com.solvarel.common.prefs.Prefs;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Fills the presenter and prefs fields of a ChatMessagesLayout that was created elsewhere. It never
 * constructs the screen itself.
 */
public final class SupportScreenMembersInjector implements MembersInjector<ChatMessagesLayout> {
  private final Provider<ChatMessagesPresenter> presenterProvider;

  private final Provider<Prefs> prefsProvider;

  public SupportScreenMembersInjector(
      Provider<ChatMessagesPresenter> presenterProvider,
      Provider<Prefs> prefsProvider) {
    // Checked only when assertions are enabled. A null provider otherwise shows up as a
    // NullPointerException during injectMembers.
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
    assert prefsProvider != null;
    this.prefsProvider = prefsProvider;
  }

  public static MembersInjector<ChatMessagesLayout> create(
      Provider<ChatMessagesPresenter> presenterProvider,
      Provider<Prefs> prefsProvider) {
    return new SupportScreenMembersInjector(
        presenterProvider, prefsProvider);
  }

  @Override
  public void injectMembers(ChatMessagesLayout instance) {
    // The null check runs before any provider is asked, so a bad call has no side effects on the
    // providers.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // A provider bound without a scope may hand each layout its own presenter, so two layouts are
    // not guaranteed to share one.
    instance.presenter = presenterProvider.get();
    instance.prefs = prefsProvider.get();
  }
}
