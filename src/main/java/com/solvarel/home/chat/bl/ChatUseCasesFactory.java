/*
 * Builds a ChatUseCases from twenty providers: six repositories (conversation, chat, user,
 * channel, contact, main user), a content cache, six chat use cases, a backend-ready source, a
 * router, a chats container, a chat info provider, an analytics service, an email prompt
 * controller and a scheduler. The factory keeps only the providers, so one instance can serve many
 * get calls, and each call yields a separate ChatUseCases. Because a Dagger Factory is also a
 * javax.inject Provider, the result of create can feed ChatViewModelInjectorFactory as its
 * useCasesProvider.
 */
package com.solvarel.home.chat.bl;

import com.solvarel.analytics.core.AnalyticsService;
import com.solvarel.chat.details.support.mvi.ChatInfoProvider;
import com.solvarel.common.data.ChatsObservableContainer;
import com.solvarel.content.repositories.legacy.ChannelRepository;
import com.solvarel.content.repositories.cache.ContentCache;
import com.solvarel.email.prompt.EmailPromptController;
import com.solvarel.home.chat.bl.usecases.DeleteChatUseCase;
import com.solvarel.home.chat.bl.usecases.MarkChatReadUseCase;
import com.solvarel.home.chat.bl.usecases.MuteChatUseCase;
import com.solvarel.home.chat.bl.usecases.RemoveRewardUseCase;
import com.solvarel.home.chat.bl.usecases.SyncContactsUseCase;
import com.solvarel.home.chat.bl.usecases.UnmuteChatUseCase;
import com.solvarel.repositories.ChatRepository;
import com.solvarel.repositories.ContactRepository;
import com.solvarel.repositories.CwsConversationRepository;
import com.solvarel.repositories.MainUserRepository;
import com.solvarel.repositories.UserRepository;

import dagger.internal.Factory;

import io.reactivex.Scheduler;

public final class ChatUseCasesFactory implements Factory {
    /**
     * Field declaration order does not follow the constructor; only the constructor's parameter
     * order decides which value lands in which ChatUseCases argument.
     */
    private final javax.inject.Provider<DeleteChatUseCase> deleteChatUseCaseProvider;
    /**
     * The scheduler is given to ChatUseCases as its twentieth and last argument.
     */
    private final javax.inject.Provider<Scheduler> rxSchedulerProvider;
    private final javax.inject.Provider<MuteChatUseCase> muteChatUseCaseProvider;
    private final javax.inject.Provider<AnalyticsService> analyticsTrackerProvider;
    private final javax.inject.Provider<ChannelRepository> channelRepositoryProvider;
    /**
     * Typed by the ChatSummaryRouter interface, so this factory does not name a router class;
     * whatever class is bound to that type arrives here.
     */
    private final javax.inject.Provider<ChatSummaryRouter> routerProvider;
    private final javax.inject.Provider<UnmuteChatUseCase> unmuteChatUseCaseProvider;
    /**
     * Each of the six use-case providers is read once per newInstance, so a provider bound to
     * fresh instances gives every ChatUseCases its own use cases.
     */
    private final javax.inject.Provider<SyncContactsUseCase> syncContactsUseCaseProvider;
    private final javax.inject.Provider<RemoveRewardUseCase> removeRewardUseCaseProvider;
    /**
     * ChatUseCases receives contentCacheProvider.get() as its fifth argument, after the channel
     * repository and before the contact repository.
     */
    private final javax.inject.Provider<ContentCache> contentCacheProvider;
    /**
     * Typed by the BackendReadyProvider interface, which offers observeBackendReady as an
     * Observable<Boolean>; the binding decides which concrete class arrives here, not this
     * factory.
     */
    private final javax.inject.Provider<BackendReadyProvider> backendReadyProviderProvider;
    private final javax.inject.Provider<UserRepository> userRepositoryProvider;
    private final javax.inject.Provider<ChatInfoProvider> chatInfoProviderProvider;
    private final javax.inject.Provider<EmailPromptController> emailPromptProvider;
    private final javax.inject.Provider<ContactRepository> contactRepositoryProvider;
    /**
     * The chat repository is read second in newInstance, right after the conversation repository.
     */
    private final javax.inject.Provider<ChatRepository> chatRepositoryProvider;
    private final javax.inject.Provider<MarkChatReadUseCase> markChatReadUseCaseProvider;
    private final javax.inject.Provider<CwsConversationRepository> conversationRepositoryProvider;
    private final javax.inject.Provider<MainUserRepository> mainUserRepositoryProvider;
    private final javax.inject.Provider<ChatsObservableContainer> chatsObservableContainerProvider;

    /**
     * Returns Object because Factory is used raw here; create hands the same object out typed as
     * Factory<ChatUseCases>.
     */
    @Override
    public Object get() {
        return newInstance();
    }

    /**
     * Takes twenty positional providers, each with a distinct type argument, so swapping two
     * arguments fails to compile rather than wiring the wrong dependency. The asserts run only
     * with JVM assertions enabled; otherwise a null provider is stored and fails with
     * NullPointerException at the first newInstance.
     */
    public ChatUseCasesFactory(javax.inject.Provider<CwsConversationRepository> conversationRepositoryProvider, javax.inject.Provider<ChatRepository> chatRepositoryProvider, javax.inject.Provider<UserRepository> userRepositoryProvider, javax.inject.Provider<ChannelRepository> channelRepositoryProvider, javax.inject.Provider<ContentCache> contentCacheProvider, javax.inject.Provider<ContactRepository> contactRepositoryProvider, javax.inject.Provider<MainUserRepository> mainUserRepositoryProvider, javax.inject.Provider<DeleteChatUseCase> deleteChatUseCaseProvider, javax.inject.Provider<MarkChatReadUseCase> markChatReadUseCaseProvider, javax.inject.Provider<SyncContactsUseCase> syncContactsUseCaseProvider, javax.inject.Provider<MuteChatUseCase> muteChatUseCaseProvider, javax.inject.Provider<UnmuteChatUseCase> unmuteChatUseCaseProvider, javax.inject.Provider<RemoveRewardUseCase> removeRewardUseCaseProvider, javax.inject.Provider<BackendReadyProvider> backendReadyProviderProvider, javax.inject.Provider<ChatSummaryRouter> routerProvider, javax.inject.Provider<ChatsObservableContainer> chatsObservableContainerProvider, javax.inject.Provider<ChatInfoProvider> chatInfoProviderProvider, javax.inject.Provider<AnalyticsService> analyticsTrackerProvider, javax.inject.Provider<EmailPromptController> emailPromptProvider, javax.inject.Provider<Scheduler> rxSchedulerProvider) {
        // Checks and stores proceed in parameter order; a failed assert raises AssertionError
        // before later fields are set, so the constructor never returns a half-filled factory.
        assert conversationRepositoryProvider != null;
        this.conversationRepositoryProvider = conversationRepositoryProvider;
        assert chatRepositoryProvider != null;
        this.chatRepositoryProvider = chatRepositoryProvider;
        assert userRepositoryProvider != null;
        this.userRepositoryProvider = userRepositoryProvider;
        assert channelRepositoryProvider != null;
        this.channelRepositoryProvider = channelRepositoryProvider;
        assert contentCacheProvider != null;
        this.contentCacheProvider = contentCacheProvider;
        assert contactRepositoryProvider != null;
        this.contactRepositoryProvider = contactRepositoryProvider;
        assert mainUserRepositoryProvider != null;
        this.mainUserRepositoryProvider = mainUserRepositoryProvider;
        assert deleteChatUseCaseProvider != null;
        this.deleteChatUseCaseProvider = deleteChatUseCaseProvider;
        assert markChatReadUseCaseProvider != null;
        this.markChatReadUseCaseProvider = markChatReadUseCaseProvider;
        assert syncContactsUseCaseProvider != null;
        this.syncContactsUseCaseProvider = syncContactsUseCaseProvider;
        assert muteChatUseCaseProvider != null;
        this.muteChatUseCaseProvider = muteChatUseCaseProvider;
        assert unmuteChatUseCaseProvider != null;
        this.unmuteChatUseCaseProvider = unmuteChatUseCaseProvider;
        assert removeRewardUseCaseProvider != null;
        this.removeRewardUseCaseProvider = removeRewardUseCaseProvider;
        assert backendReadyProviderProvider != null;
        this.backendReadyProviderProvider = backendReadyProviderProvider;
        assert routerProvider != null;
        this.routerProvider = routerProvider;
        assert chatsObservableContainerProvider != null;
        this.chatsObservableContainerProvider = chatsObservableContainerProvider;
        assert chatInfoProviderProvider != null;
        this.chatInfoProviderProvider = chatInfoProviderProvider;
        assert analyticsTrackerProvider != null;
        this.analyticsTrackerProvider = analyticsTrackerProvider;
        assert emailPromptProvider != null;
        this.emailPromptProvider = emailPromptProvider;
        assert rxSchedulerProvider != null;
        this.rxSchedulerProvider = rxSchedulerProvider;
    }

    /**
     * Java evaluates the arguments left to right, so the providers are read from the conversation
     * repository through to the scheduler; if one throws, the later ones are never called and no
     * ChatUseCases is built.
     */
    public ChatUseCases newInstance() {
        return new ChatUseCases(this.conversationRepositoryProvider.get(), this.chatRepositoryProvider.get(), this.userRepositoryProvider.get(), this.channelRepositoryProvider.get(), this.contentCacheProvider.get(), this.contactRepositoryProvider.get(), this.mainUserRepositoryProvider.get(), this.deleteChatUseCaseProvider.get(), this.markChatReadUseCaseProvider.get(), this.syncContactsUseCaseProvider.get(), this.muteChatUseCaseProvider.get(), this.unmuteChatUseCaseProvider.get(), this.removeRewardUseCaseProvider.get(), this.backendReadyProviderProvider.get(), this.routerProvider.get(), this.chatsObservableContainerProvider.get(), this.chatInfoProviderProvider.get(), this.analyticsTrackerProvider.get(), this.emailPromptProvider.get(), this.rxSchedulerProvider.get());
    }

    /**
     * Static entry point that takes the same twenty arguments, in the same order, as the
     * constructor and makes a new factory on every call, with nothing cached.
     */
    public static Factory<ChatUseCases> create(javax.inject.Provider<CwsConversationRepository> conversationRepositoryProvider, javax.inject.Provider<ChatRepository> chatRepositoryProvider, javax.inject.Provider<UserRepository> userRepositoryProvider, javax.inject.Provider<ChannelRepository> channelRepositoryProvider, javax.inject.Provider<ContentCache> contentCacheProvider, javax.inject.Provider<ContactRepository> contactRepositoryProvider, javax.inject.Provider<MainUserRepository> mainUserRepositoryProvider, javax.inject.Provider<DeleteChatUseCase> deleteChatUseCaseProvider, javax.inject.Provider<MarkChatReadUseCase> markChatReadUseCaseProvider, javax.inject.Provider<SyncContactsUseCase> syncContactsUseCaseProvider, javax.inject.Provider<MuteChatUseCase> muteChatUseCaseProvider, javax.inject.Provider<UnmuteChatUseCase> unmuteChatUseCaseProvider, javax.inject.Provider<RemoveRewardUseCase> removeRewardUseCaseProvider, javax.inject.Provider<BackendReadyProvider> backendReadyProviderProvider, javax.inject.Provider<ChatSummaryRouter> routerProvider, javax.inject.Provider<ChatsObservableContainer> chatsObservableContainerProvider, javax.inject.Provider<ChatInfoProvider> chatInfoProviderProvider, javax.inject.Provider<AnalyticsService> analyticsTrackerProvider, javax.inject.Provider<EmailPromptController> emailPromptProvider, javax.inject.Provider<Scheduler> rxSchedulerProvider) {
        // Arguments pass through unchanged, so any null here surfaces in the constructor's asserts
        // or later in newInstance.
        return new ChatUseCasesFactory(conversationRepositoryProvider, chatRepositoryProvider, userRepositoryProvider, channelRepositoryProvider, contentCacheProvider, contactRepositoryProvider, mainUserRepositoryProvider, deleteChatUseCaseProvider, markChatReadUseCaseProvider, syncContactsUseCaseProvider, muteChatUseCaseProvider, unmuteChatUseCaseProvider, removeRewardUseCaseProvider, backendReadyProviderProvider, routerProvider, chatsObservableContainerProvider, chatInfoProviderProvider, analyticsTrackerProvider, emailPromptProvider, rxSchedulerProvider);
    }
}
