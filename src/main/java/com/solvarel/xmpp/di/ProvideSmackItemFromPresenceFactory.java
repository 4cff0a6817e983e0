/*
 * Builds a SmackFilter on each get by handing a PresenceHandler from the provider to
 * SmackModule.provideSmackItemFromPresence and null-checking what comes back.
 */
package com.solvarel.xmpp.di;

import com.solvarel.xmpp.PresenceHandler;
import com.solvarel.xmpp.SmackFilter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ProvideSmackItemFromPresenceFactory implements Factory<SmackFilter> {
  private final SmackModule module;

  /**
   * Fetched once per newInstance call, right before the module runs.
   */
  private final Provider<PresenceHandler> provider;

  public ProvideSmackItemFromPresenceFactory(
      SmackModule module, Provider<PresenceHandler> provider) {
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
        module.provideSmackItemFromPresence(provider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Only forwards to the constructor, so a null module or provider is caught by the asserts when
   * they are enabled.
   */
  public static Factory<SmackFilter> create(
      SmackModule module, Provider<PresenceHandler> provider) {
    return new ProvideSmackItemFromPresenceFactory(module, provider);
  }
}
