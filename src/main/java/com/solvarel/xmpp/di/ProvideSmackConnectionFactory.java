/*
 * Produces SmackIqRequestHandlerHolder objects by passing a SmackIqRequestHandlerAdapter from the
 * provider to XmppIqModule.provideSmackIqRequestHandlerHolder; the result is null-checked and not
 * cached, so every get repeats the module call.
 */
package com.solvarel.xmpp.di;

import com.solvarel.xmpp.smack.SmackIqRequestHandlerAdapter;
import com.solvarel.xmpp.smack.SmackIqRequestHandlerHolder;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ProvideSmackConnectionFactory implements Factory<SmackIqRequestHandlerHolder> {
  private final XmppIqModule module;

  /**
   * Its type matches what ProvideSmackTransportFactory produces.
   */
  private final Provider<SmackIqRequestHandlerAdapter> provider;

  public ProvideSmackConnectionFactory(
      XmppIqModule module, Provider<SmackIqRequestHandlerAdapter> provider) {
    assert module != null;
    this.module = module;
    assert provider != null;
    this.provider = provider;
  }

  @Override
  public SmackIqRequestHandlerHolder get() {
    return newInstance();
  }

  /**
   * A null from the module ends here as a NullPointerException carrying the text below.
   */
  public SmackIqRequestHandlerHolder newInstance() {
    return Preconditions.checkNotNull(
        module.provideSmackIqRequestHandlerHolder(provider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<SmackIqRequestHandlerHolder> create(
      XmppIqModule module, Provider<SmackIqRequestHandlerAdapter> provider) {
    return new ProvideSmackConnectionFactory(module, provider);
  }
}
