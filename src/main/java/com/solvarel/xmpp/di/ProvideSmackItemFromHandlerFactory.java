/*
 * Adapts SmackModule.provideSmackItemFromHandler into a Factory of SmackFilter: each get pulls a
 * StanzaHandler, has the module turn it into a SmackFilter, and rejects null results.
 */
package com.solvarel.xmpp.di;

import com.solvarel.xmpp.SmackFilter;
import com.solvarel.xmpp.StanzaHandler;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ProvideSmackItemFromHandlerFactory implements Factory<SmackFilter> {
  private final SmackModule module;

  /**
   * Read anew on every newInstance call; nothing is cached.
   */
  private final Provider<StanzaHandler> provider;

  public ProvideSmackItemFromHandlerFactory(
      SmackModule module, Provider<StanzaHandler> provider) {
    assert module != null;
    this.module = module;
    assert provider != null;
    this.provider = provider;
  }

  @Override
  public SmackFilter get() {
    return newInstance();
  }

  /**
   * A null from the module becomes a NullPointerException with the message below.
   */
  public SmackFilter newInstance() {
    return Preconditions.checkNotNull(
        module.provideSmackItemFromHandler(provider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<SmackFilter> create(
      SmackModule module, Provider<StanzaHandler> provider) {
    return new ProvideSmackItemFromHandlerFactory(module, provider);
  }
}
