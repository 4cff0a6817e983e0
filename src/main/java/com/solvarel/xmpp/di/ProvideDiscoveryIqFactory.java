/*
 * Supplies the IqExtensionProvider made by XmppIqModule.provideDiscoveryIq. create wraps a module
 * in this factory, get defers to newInstance, and newInstance calls the module and rejects a null
 * result.
 */
package com.solvarel.xmpp.di;

import com.solvarel.xmpp.model.IqExtensionProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ProvideDiscoveryIqFactory implements Factory<IqExtensionProvider> {
  private final XmppIqModule module;

  public ProvideDiscoveryIqFactory(XmppIqModule module) {
    // Checked only when assertions are enabled (-ea). Without them a null module is stored, and
    // the first get() throws NullPointerException.
    assert module != null;
    this.module = module;
  }

  @Override
  public IqExtensionProvider get() {
    return newInstance();
  }

  public IqExtensionProvider newInstance() {
    // Nothing is cached: each get() calls provideDiscoveryIq again. A null result throws
    // NullPointerException with this message.
    return Preconditions.checkNotNull(
        module.provideDiscoveryIq(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<IqExtensionProvider> create(XmppIqModule module) {
    return new ProvideDiscoveryIqFactory(module);
  }
}
