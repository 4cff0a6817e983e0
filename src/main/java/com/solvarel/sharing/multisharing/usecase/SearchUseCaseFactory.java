/*
 * Dagger factory that turns five providers, for server time, main user, messages, conversations
 * and network service, into a new ForwardMessagesUseCase on each get(). The providers stay
 * unresolved until createInstance(), so nothing from these repositories is touched when the
 * factory is built.
 */
package com.solvarel.sharing.multisharing.usecase;

import com.solvarel.providers.NetworkServiceProvider;
import com.solvarel.providers.ServerTimeProvider;
import com.solvarel.repositories.ConversationRepository;
import com.solvarel.repositories.MainUserRepository;
import com.solvarel.repositories.MessagesRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SearchUseCaseFactory implements Factory<ForwardMessagesUseCase> {
    private final Provider<ServerTimeProvider> serverTimeProvider;
    private final Provider<MainUserRepository> mainUserRepository;
    private final Provider<MessagesRepository> messagesRepository;
    private final Provider<ConversationRepository> conversationRepository;
    private final Provider<NetworkServiceProvider> networkServiceProvider;

    public SearchUseCaseFactory(Provider<ServerTimeProvider> serverTimeProvider, Provider<MainUserRepository> mainUserRepository, Provider<MessagesRepository> messagesRepository, Provider<ConversationRepository> conversationRepository, Provider<NetworkServiceProvider> networkServiceProvider) {
        // The assert applies only when assertions are enabled; each provider is kept as given.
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
    public ForwardMessagesUseCase get() {
        return createInstance();
    }

    public ForwardMessagesUseCase createInstance() {
        // Evaluation runs left to right in field order, and the argument positions must match the
        // ForwardMessagesUseCase constructor. An exception from any provider aborts the call
        // before the remaining ones run.
        return new ForwardMessagesUseCase(serverTimeProvider.get(), mainUserRepository.get(), messagesRepository.get(), conversationRepository.get(), networkServiceProvider.get());
    }

    public static Factory<ForwardMessagesUseCase> create(Provider<ServerTimeProvider> serverTimeProvider, Provider<MainUserRepository> mainUserRepository, Provider<MessagesRepository> messagesRepository, Provider<ConversationRepository> conversationRepository, Provider<NetworkServiceProvider> networkServiceProvider) {
        // Returns a fresh factory each time; the five providers pass through in constructor order.
        return new SearchUseCaseFactory(serverTimeProvider, mainUserRepository, messagesRepository, conversationRepository, networkServiceProvider);
    }
}
