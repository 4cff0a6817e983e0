package com.solvarel.contacts.jidseq;

import com.solvarel.xmpp.model.JidFactory;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Builds ReceiveJidToSeqDiscoveryMessageUseCase from the JidSeqRepository held in
 * normalizerProvider and a JidFactory. Each get() returns a new use case.
 */
public final class ContactRosterFactory implements Factory<ReceiveJidToSeqDiscoveryMessageUseCase> {
  private final Provider<JidSeqRepository> normalizerProvider;

  private final Provider<JidFactory> jidFactoryProvider;

  public ContactRosterFactory(Provider<JidSeqRepository> normalizerProvider, Provider<JidFactory> jidFactoryProvider) {  
    assert normalizerProvider != null;
    this.normalizerProvider = normalizerProvider;
    assert jidFactoryProvider != null;
    this.jidFactoryProvider = jidFactoryProvider;
  }

  @Override
  public ReceiveJidToSeqDiscoveryMessageUseCase get() {    return new ReceiveJidToSeqDiscoveryMessageUseCase(normalizerProvider.get(), jidFactoryProvider.get());  }

  public static Factory<ReceiveJidToSeqDiscoveryMessageUseCase> create(Provider<JidSeqRepository> normalizerProvider, Provider<JidFactory> jidFactoryProvider) {  
    return new ContactRosterFactory(normalizerProvider, jidFactoryProvider);
  }
}
