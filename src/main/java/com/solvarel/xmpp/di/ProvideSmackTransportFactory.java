/*
 * Wraps XmppIqModule.provideIqRequestPacketListener so that each get takes an
 * XmppIqRequestListener, has the module produce a SmackIqRequestHandlerAdapter from it, and throws
 * NullPointerException if that result is null.
 */
package com.solvarel.xmpp.di;

import com.solvarel.xmpp.XmppIqRequestListener;
import com.solvarel.xmpp.smack.SmackIqRequestHandlerAdapter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Its product type is the input ProvideSmackConnectionFactory asks its provider for.
 */
public final class ProvideSmackTransportFactory implements Factory<SmackIqRequestHandlerAdapter> {
  private final XmppIqModule module;

  private final Provider<XmppIqRequestListener> provider;

  public ProvideSmackTransportFactory(
      XmppIqModule module, Provider<XmppIqRequestListener> provider) {
    assert module != null;
    this.module = module;
    assert provider != null;
    this.provider = provider;
  }

  @Override
  public SmackIqRequestHandlerAdapter get() {
    return newInstance();
  }

  /**
   * Nothing is cached; each call runs the module method again.
   */
  public SmackIqRequestHandlerAdapter newInstance() {
    return Preconditions.checkNotNull(
        module.provideIqRequestPacketListener(provider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<SmackIqRequestHandlerAdapter> create(
      XmppIqModule module, Provider<XmppIqRequestListener> provider) {
    return new ProvideSmackTransportFactory(module, provider);
  }
}
