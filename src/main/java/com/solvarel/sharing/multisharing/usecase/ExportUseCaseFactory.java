/*
 * Dagger factory that builds a new ShareTextUseCase from five providers: ServerTimeProvider,
 * MainUserRepository, MessagesRepository, ConversationRepository and NetworkServiceProvider.
 * SearchUseCaseFactory and ShareUseCaseFactory take the same five provider types in the same
 * order. They differ only in the use case they construct: ForwardMessagesUseCase and
 * ShareOfferUseCase.
 */
package com.solvarel.sharing.multisharing.usecase;

import com.solvarel.providers.NetworkServiceProvider;
import com.solvarel.providers.ServerTimeProvider;
import com.solvarel.repositories.ConversationRepository;
import com.solvarel.repositories.MainUserRepository;
import com.solvarel.repositories.MessagesRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ExportUseCaseFactory implements Factory<ShareTextUseCase> {
    private final Provider<ServerTimeProvider> serverTimeProvider;
    private final Provider<MainUserRepository> mainUserRepository;
    private final Provider<MessagesRepository> messagesRepository;
    private final Provider<ConversationRepository> conversationRepository;
    private final Provider<NetworkServiceProvider> networkServiceProvider;

    public ExportUseCaseFactory(Provider<ServerTimeProvider> serverTimeProvider, Provider<MainUserRepository> mainUserRepository, Provider<MessagesRepository> messagesRepository, Provider<ConversationRepository> conversationRepository, Provider<NetworkServiceProvider> networkServiceProvider) {
        // Each assert checks one argument only when assertions are enabled; the field is assigned
        // either way.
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
    public ShareTextUseCase get() {
        return createInstance();
    }

    public ShareTextUseCase createInstance() {
        // Providers are called left to right, server time first and network service last. Each
        // argument's position must match the ShareTextUseCase constructor, and a provider that
        // throws stops the rest from being called.
        return new ShareTextUseCase(serverTimeProvider.get(), mainUserRepository.get(), messagesRepository.get(), conversationRepository.get(), networkServiceProvider.get());
    }

    /**
     * A new factory per call, since it holds its five providers.
     */
    public static Factory<ShareTextUseCase> create(Provider<ServerTimeProvider> serverTimeProvider, Provider<MainUserRepository> mainUserRepository, Provider<MessagesRepository> messagesRepository, Provider<ConversationRepository> conversationRepository, Provider<NetworkServiceProvider> networkServiceProvider) {
        return new ExportUseCaseFactory(serverTimeProvider, mainUserRepository, messagesRepository, conversationRepository, networkServiceProvider);
    }
}
