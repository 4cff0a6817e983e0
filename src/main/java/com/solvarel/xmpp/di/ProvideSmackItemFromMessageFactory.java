/*
 * Supplies a SmackFilter built by SmackModule.provideSmackItemFromMessage from a MessageHandler
 * taken from the provider on each get, throwing NullPointerException if the module yields null.
 */
package com.solvarel.xmpp.di;

import com.solvarel.xmpp.MessageHandler;
import com.solvarel.xmpp.SmackFilter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Its SmackFilter output has the element type that ProvideSmackRouterFactory reads as a set.
 */
public final class ProvideSmackItemFromMessageFactory implements Factory<SmackFilter> {
  private final SmackModule module;

  private final Provider<MessageHandler> provider;

  /**
   * Assertions check the arguments only when they are enabled at runtime.
   */
  public ProvideSmackItemFromMessageFactory(
      SmackModule module, Provider<MessageHandler> provider) {
    assert module != null;
    this.module = module;
    assert provider != null;
    this.provider = provider;
  }

  @Override
  public SmackFilter get() {
    return newInstance();
  }

  public SmackFilter newInstance() {
    return Preconditions.checkNotNull(
        module.provideSmackItemFromMessage(provider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<SmackFilter> create(
      SmackModule module, Provider<MessageHandler> provider) {
    return new ProvideSmackItemFromMessageFactory(module, provider);
  }
}
