/*
 * Dagger factory that builds a new ShareOfferUseCase on each get() from the same five provider
 * types, in the same order, that ExportUseCaseFactory and SearchUseCaseFactory take.
 * SharingInteractorFactory takes a ShareOfferUseCase provider, which this factory can satisfy.
 */
package com.solvarel.sharing.multisharing.usecase;

import com.solvarel.providers.NetworkServiceProvider;
import com.solvarel.providers.ServerTimeProvider;
import com.solvarel.repositories.ConversationRepository;
import com.solvarel.repositories.MainUserRepository;
import com.solvarel.repositories.MessagesRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ShareUseCaseFactory implements Factory<ShareOfferUseCase> {
    /**
     * Like the other four fields, a Provider read only when an instance is built.
     */
    private final Provider<ServerTimeProvider> serverTimeProvider;
    private final Provider<MainUserRepository> mainUserRepository;
    private final Provider<MessagesRepository> messagesRepository;
    private final Provider<ConversationRepository> conversationRepository;
    private final Provider<NetworkServiceProvider> networkServiceProvider;

    public ShareUseCaseFactory(Provider<ServerTimeProvider> serverTimeProvider, Provider<MainUserRepository> mainUserRepository, Provider<MessagesRepository> messagesRepository, Provider<ConversationRepository> conversationRepository, Provider<NetworkServiceProvider> networkServiceProvider) {
        // Active only when assertions are enabled; the provider is assigned regardless.
        assert (serverTimeProvider != null);
        this.serverTimeProvider = serverTimeProvider;
        assert (mainUserRepository != null);
        this.mainUserRepository = mainUserRepository;
        assert (messagesRepository != null);
        this.messagesRepository = messagesRepository;
        assert (conversationRepository != null);
        this.conversationRepository = conversationRepository;
        assert (networkServiceProvider != null);
        this.networkServiceProvider = networkServiceProvider;
    }

    @Override
    public ShareOfferUseCase get() {
        return createInstance();
    }

    public ShareOfferUseCase createInstance() {
        // Server time is fetched first and network service last, following Java's left-to-right
        // argument order. Positions must line up with the ShareOfferUseCase constructor, and if a
        // provider throws, no use case is built.
        return new ShareOfferUseCase(serverTimeProvider.get(), mainUserRepository.get(), messagesRepository.get(), conversationRepository.get(), networkServiceProvider.get());
    }

    public static Factory<ShareOfferUseCase> create(Provider<ServerTimeProvider> serverTimeProvider, Provider<MainUserRepository> mainUserRepository, Provider<MessagesRepository> messagesRepository, Provider<ConversationRepository> conversationRepository, Provider<NetworkServiceProvider> networkServiceProvider) {
        // Each call allocates a new factory holding the five given providers.
        return new ShareUseCaseFactory(serverTimeProvider, mainUserRepository, messagesRepository, conversationRepository, networkServiceProvider);
    }
}
