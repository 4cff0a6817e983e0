/*
 * Supplies the IqExtensionProvider made by XmppIqModule.provideMamFinIq. create wraps a module in
 * this factory, get defers to newInstance, and newInstance calls the module and rejects a null
 * result.
 */
package com.solvarel.xmpp.di;

import com.solvarel.xmpp.model.IqExtensionProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ProvideMamFinIqFactory implements Factory<IqExtensionProvider> {
  private final XmppIqModule module;

  public ProvideMamFinIqFactory(XmppIqModule module) {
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
    // provideMamFinIq runs on every get(). If it returns null, NullPointerException is thrown with
    // the message below.
    return Preconditions.checkNotNull(
        module.provideMamFinIq(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<IqExtensionProvider> create(XmppIqModule module) {
    return new ProvideMamFinIqFactory(module);
  }
}
