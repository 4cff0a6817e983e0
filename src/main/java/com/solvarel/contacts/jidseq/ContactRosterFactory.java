/*
 * Supplies ReceiveJidToSeqDiscoveryMessageUseCase for dependency injection. The two providers are
 * stored untouched and are read only inside get().
 */
package com.solvarel.contacts.jidseq;

import com.solvarel.xmpp.model.JidFactory;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Builds ReceiveJidToSeqDiscoveryMessageUseCase from the JidSeqRepository held in
 * jidSeqRepositoryProvider and a JidFactory. Each get() returns a new use case.
 */
public final class ContactRosterFactory implements Factory<ReceiveJidToSeqDiscoveryMessageUseCase> {
  private final Provider<JidSeqRepository> jidSeqRepositoryProvider;

  private final Provider<JidFactory> jidFactoryProvider;

  public ContactRosterFactory(Provider<JidSeqRepository> jidSeqRepositoryProvider, Provider<JidFactory> jidFactoryProvider) {  
    // Checked only when assertions are enabled; otherwise a null provider is stored and fails with
    // a NullPointerException when get() runs.
    assert jidSeqRepositoryProvider != null;
    this.jidSeqRepositoryProvider = jidSeqRepositoryProvider;
    assert jidFactoryProvider != null;
    this.jidFactoryProvider = jidFactoryProvider;
  }

  /**
   * jidSeqRepositoryProvider.get() runs before jidFactoryProvider.get() because arguments are
   * evaluated left to right. If the first call throws, the second is never made.
   */
  @Override
  public ReceiveJidToSeqDiscoveryMessageUseCase get() {    return new ReceiveJidToSeqDiscoveryMessageUseCase(jidSeqRepositoryProvider.get(), jidFactoryProvider.get());  }

  public static Factory<ReceiveJidToSeqDiscoveryMessageUseCase> create(Provider<JidSeqRepository> jidSeqRepositoryProvider, Provider<JidFactory> jidFactoryProvider) {  
    return new ContactRosterFactory(jidSeqRepositoryProvider, jidFactoryProvider);
  }
}
