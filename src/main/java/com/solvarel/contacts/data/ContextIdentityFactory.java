/*
 * Builds an MsisdnNormalizerImpl from an Android Context and an IdentityRepository. Both are
 * fetched from their providers on each get() call, so every call returns a new normalizer.
 */
package com.solvarel.contacts.data;

import android.content.Context;

import com.solvarel.identity.IdentityRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ContextIdentityFactory implements Factory<MsisdnNormalizerImpl> {
  private final Provider<Context> contextProvider;

  private final Provider<IdentityRepository> identityProvider;

  public ContextIdentityFactory(Provider<Context> contextProvider, Provider<IdentityRepository> identityProvider) {  
    // Checked only when assertions are enabled; otherwise a null provider fails with a
    // NullPointerException on the first get().
    assert contextProvider != null;
    this.contextProvider = contextProvider;
    assert identityProvider != null;
    this.identityProvider = identityProvider;
  }

  @Override
  public MsisdnNormalizerImpl get() {    return new MsisdnNormalizerImpl(contextProvider.get(), identityProvider.get());  }

  public static Factory<MsisdnNormalizerImpl> create(Provider<Context> contextProvider, Provider<IdentityRepository> identityProvider) {  
    return new ContextIdentityFactory(contextProvider, identityProvider);
  }
}
