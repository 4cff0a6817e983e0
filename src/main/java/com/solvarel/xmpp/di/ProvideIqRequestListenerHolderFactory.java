/*
 * Wraps SmackModule.provideIqRequestListenerHolder as a Dagger Factory: each get takes a fresh
 * SmackPacketListener from the provider, passes it to the module, and returns the resulting
 * StanzaListenerHolder after a null check, with no caching.
 */
package com.solvarel.xmpp.di;

import com.solvarel.xmpp.smack.SmackPacketListener;
import com.solvarel.xmpp.smack.StanzaListenerHolder;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ProvideIqRequestListenerHolderFactory implements Factory<StanzaListenerHolder> {
  private final SmackModule module;

  private final Provider<SmackPacketListener> provider;

  /**
   * The asserts guard against null arguments only when JVM assertions are on.
   */
  public ProvideIqRequestListenerHolderFactory(SmackModule module, Provider<SmackPacketListener> provider) {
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
    // If provideIqRequestListenerHolder returns null, this throws NullPointerException with this message
    // rather than handing null to dependents.
    return Preconditions.checkNotNull(
        module.provideIqRequestListenerHolder(provider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Kept as a static entry point so wiring code need not call the constructor directly.
   */
  public static Factory<StanzaListenerHolder> create(
      SmackModule module, Provider<SmackPacketListener> provider) {
    return new ProvideIqRequestListenerHolderFactory(module, provider);
  }
}
