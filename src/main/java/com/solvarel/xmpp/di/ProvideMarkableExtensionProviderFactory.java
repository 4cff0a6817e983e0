/*
 * Supplies the ExtensionProvider made by EntityModule.provideMarkableExtensionProvider. create
 * wraps a module in this factory, get defers to newInstance, and newInstance calls the module and
 * rejects a null result.
 */
package com.solvarel.xmpp.di;

import com.solvarel.xmpp.model.ExtensionProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ProvideMarkableExtensionProviderFactory implements Factory<ExtensionProvider> {
  private final EntityModule module;

  public ProvideMarkableExtensionProviderFactory(EntityModule module) {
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
    // provideMarkableExtensionProvider runs on every get(). If it returns null, NullPointerException is thrown
    // with the message below.
    return Preconditions.checkNotNull(
        module.provideMarkableExtensionProvider(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ExtensionProvider> create(EntityModule module) {
    return new ProvideMarkableExtensionProviderFactory(module);
  }
}
