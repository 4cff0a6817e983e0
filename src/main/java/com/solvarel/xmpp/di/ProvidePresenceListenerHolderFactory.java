/*
 * Exposes SmackModule.providePresenceListenerHolder as a Factory: on each get it obtains a
 * SmackPacketListener, asks the module for a StanzaListenerHolder built from it, and fails fast
 * with NullPointerException if the module returns null. It stores only the module and the
 * provider, never a built holder.
 */
package com.solvarel.xmpp.di;

import com.solvarel.xmpp.smack.SmackPacketListener;
import com.solvarel.xmpp.smack.StanzaListenerHolder;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ProvidePresenceListenerHolderFactory implements Factory<StanzaListenerHolder> {
  private final SmackModule module;

  /**
   * Queried once per newInstance call, just before the module method runs.
   */
  private final Provider<SmackPacketListener> provider;

  public ProvidePresenceListenerHolderFactory(SmackModule module, Provider<SmackPacketListener> provider) {
    assert module != null;
    this.module = module;
    assert provider != null;
    this.provider = provider;
  }

  @Override
  public StanzaListenerHolder get() {
    return newInstance();
  }

  public StanzaListenerHolder newInstance() {
    // If providePresenceListenerHolder returns null, this throws NullPointerException with the message below
    // instead of passing null on.
    return Preconditions.checkNotNull(
        module.providePresenceListenerHolder(provider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Equivalent to calling the constructor.
   */
  public static Factory<StanzaListenerHolder> create(
      SmackModule module, Provider<SmackPacketListener> provider) {
    return new ProvidePresenceListenerHolderFactory(module, provider);
  }
}
