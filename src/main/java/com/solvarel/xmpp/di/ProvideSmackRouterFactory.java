/*
 * Creates the SmackPacketListener by giving SmackModule.provideSmackPacketListener the whole set
 * of SmackFilter values from the provider. The result must be non-null, and each get fetches the
 * set again and makes a new module call.
 */
package com.solvarel.xmpp.di;

import com.solvarel.xmpp.SmackFilter;
import com.solvarel.xmpp.smack.SmackPacketListener;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.util.Set;

import javax.inject.Provider;

public final class ProvideSmackRouterFactory implements Factory<SmackPacketListener> {
  private final SmackModule module;

  /**
   * Yields the full set in one get call; its element type is what the three ProvideSmackItemFrom
   * factories produce.
   */
  private final Provider<Set<SmackFilter>> setProvider;

  public ProvideSmackRouterFactory(
      SmackModule module, Provider<Set<SmackFilter>> setProvider) {
    assert module != null;
    this.module = module;
    assert setProvider != null;
    this.setProvider = setProvider;
  }

  @Override
  public SmackPacketListener get() {
    return newInstance();
  }

  public SmackPacketListener newInstance() {
    return Preconditions.checkNotNull(
        module.provideSmackPacketListener(setProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<SmackPacketListener> create(
      SmackModule module, Provider<Set<SmackFilter>> setProvider) {
    return new ProvideSmackRouterFactory(module, setProvider);
  }
}
