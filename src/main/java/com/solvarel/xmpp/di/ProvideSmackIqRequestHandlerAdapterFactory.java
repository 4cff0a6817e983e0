/*
 * Supplies SmackIqRequestHandlerAdapter values from XmppIqModule.provideIqRequestPacketListener,
 * which is fed a listener drawn from listenerProvider. Unlike the other factories here there is no
 * newInstance, so get makes the call and does the null check itself.
 */
package com.solvarel.xmpp.di;

import com.solvarel.xmpp.XmppIqRequestListener;
import com.solvarel.xmpp.smack.SmackIqRequestHandlerAdapter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Each get() pulls a listener from the provider and wraps it in a new adapter through the module.
 */
public final class ProvideSmackIqRequestHandlerAdapterFactory implements Factory<SmackIqRequestHandlerAdapter> {
  private final XmppIqModule module;

  private final Provider<XmppIqRequestListener> listenerProvider;

  public ProvideSmackIqRequestHandlerAdapterFactory(XmppIqModule module,
      Provider<XmppIqRequestListener> listenerProvider) {
    assert module != null;
    this.module = module;
    // Both asserts run only with assertions enabled (-ea). A null module or provider otherwise
    // surfaces as NullPointerException at the first get().
    assert listenerProvider != null;
    this.listenerProvider = listenerProvider;
  }

  @Override
  public SmackIqRequestHandlerAdapter get() {
    // The listener is fetched before the module is called, and a new one is fetched on every
    // get(). A null adapter throws NullPointerException with this message instead of reaching
    // dependents.
    return Preconditions.checkNotNull(
        module.provideIqRequestPacketListener(listenerProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<SmackIqRequestHandlerAdapter> create(XmppIqModule module,
      Provider<XmppIqRequestListener> listenerProvider) {
    return new ProvideSmackIqRequestHandlerAdapterFactory(module, listenerProvider);
  }
}
