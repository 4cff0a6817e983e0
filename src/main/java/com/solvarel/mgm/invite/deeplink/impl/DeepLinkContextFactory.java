/*
 * Supplies the main-screen running check. The Context is read from its provider on every get() and
 * passed to the new check.
 */
package com.solvarel.mgm.invite.deeplink.impl;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Builds a new CheckButtonActivityRunningImpl on every get(); scope it to share one.
 */
public final class DeepLinkContextFactory implements Factory<CheckButtonActivityRunningImpl> {
  private final Provider<Context> contextProvider;

  public DeepLinkContextFactory(Provider<Context> contextProvider) {
    assert contextProvider != null;
    this.contextProvider = contextProvider;
  }

  @Override
  public CheckButtonActivityRunningImpl get() {
    // Without scoping, each get() builds another check around whatever Context the provider
    // currently returns.
    return new CheckButtonActivityRunningImpl(contextProvider.get());
  }

  public static Factory<CheckButtonActivityRunningImpl> create(Provider<Context> contextProvider) {
    return new DeepLinkContextFactory(contextProvider);
  }
}
