/*
 * Builds a new MessageTransformer from Prefs on each get(). create only forwards to the
 * constructor.
 */
package com.solvarel.chat.details.support.messages;

import com.solvarel.common.prefs.Prefs;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MessageStoreFactory implements Factory<MessageTransformer> {
  private final Provider<Prefs> prefsProvider;

  public MessageStoreFactory(Provider<Prefs> prefsProvider) {
    assert prefsProvider != null;
    this.prefsProvider = prefsProvider;
  }

  @Override
  public MessageTransformer get() {
    // Prefs is requested per call. Whether it is shared depends on its binding.
    return new MessageTransformer(prefsProvider.get());
  }

  public static Factory<MessageTransformer> create(Provider<Prefs> prefsProvider) {
    return new MessageStoreFactory(prefsProvider);
  }
}
