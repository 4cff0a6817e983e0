/*
 * Supplies the ExtensionProvider made by EntityModule.provideOobExtensionProvider. create wraps a
 * module in this factory, get defers to newInstance, and newInstance calls the module and rejects
 * a null result.
 */
package com.solvarel.xmpp.di;

import com.solvarel.xmpp.model.ExtensionProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ProvideOobExtensionProviderFactory implements Factory<ExtensionProvider> {
  private final EntityModule module;

  public ProvideOobExtensionProviderFactory(EntityModule module) {
    // Checked only when assertions are enabled (-ea). Without them a null module is stored, and
    // the first get() throws NullPointerException.
    assert module != null;
    this.module = module;
  }

  @Override
  public ExtensionProvider get() {
    return newInstance();
  }

  public ExtensionProvider newInstance() {
    // Nothing is cached: each get() calls provideOobExtensionProvider again. A null result throws
    // NullPointerException with this message.
    return Preconditions.checkNotNull(
        module.provideOobExtensionProvider(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ExtensionProvider> create(EntityModule module) {
    return new ProvideOobExtensionProviderFactory(module);
  }
}
