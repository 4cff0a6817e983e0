/*
 * Dagger factory whose only dependency is a provider of the whole FirebaseStanzaUseCase set, so
 * the set is fetched again each time newInstance runs.
 */
package com.solvarel.xmpp.interactors;

import dagger.internal.Factory;

import java.util.Set;

import javax.inject.Provider;

/**
 * Wraps the injected set of FirebaseStanzaUseCase in a new ReceiveFirebaseStanzaUseCase on every get().
 */
public final class StanzaUseCaseSetFactory implements Factory {
    private final Provider<Set<FirebaseStanzaUseCase>> stanzaUseCasesProvider;
    @Override
    public Object get() {
        return newInstance();
    }
    public StanzaUseCaseSetFactory(Provider<Set<FirebaseStanzaUseCase>> stanzaUseCasesProvider) {
        assert stanzaUseCasesProvider != null;
        this.stanzaUseCasesProvider = stanzaUseCasesProvider;
    }
    public ReceiveFirebaseStanzaUseCase newInstance() {
        // No check is made here on the set's size or contents; it goes to the
        // ReceiveFirebaseStanzaUseCase constructor exactly as the provider returns it.
        return new ReceiveFirebaseStanzaUseCase(stanzaUseCasesProvider.get());
    }
    public static Factory<ReceiveFirebaseStanzaUseCase> create(Provider<Set<FirebaseStanzaUseCase>> stanzaUseCasesProvider) {
        return new StanzaUseCaseSetFactory(stanzaUseCasesProvider);
    }
}
