/*
 * A Dagger factory for the avatar credentials IqExtensionProvider. It calls
 * XmppIqModule.provideAvatarCredentialsIq on every get() and rejects a null result.
 */
package com.solvarel.xmpp.di;

import com.solvarel.xmpp.model.IqExtensionProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ProvideAvatarCredentialsIqFactory implements Factory<IqExtensionProvider> {
  private final XmppIqModule module;

  public ProvideAvatarCredentialsIqFactory(XmppIqModule module) {
    // Checked only when JVM assertions are on. Otherwise a null module fails at the first get().
    assert module != null;
    this.module = module;
  }

  @Override
  public IqExtensionProvider get() {
    return newInstance();
  }

  public IqExtensionProvider newInstance() {
    // provideAvatarCredentialsIq runs on every get(). If it returns null, NullPointerException is
    // thrown with the message below.
    return Preconditions.checkNotNull(
        module.provideAvatarCredentialsIq(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<IqExtensionProvider> create(XmppIqModule module) {
    return new ProvideAvatarCredentialsIqFactory(module);
  }
}
