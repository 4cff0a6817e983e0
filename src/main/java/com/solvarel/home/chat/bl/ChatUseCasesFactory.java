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

/**
 * Builds one ChatUseCases from twenty providers. Every get constructs a new instance and reads
 * every provider again, so any provider that creates objects creates them per call.
 */
public final class ChatUseCasesFactory implements Factory {
    /**
     * When wiring or reordering, match each provider by its type parameter rather than by its
     * field name.
     */
    private final javax.inject.Provider<DeleteChatUseCase> sendMessageUseCaseProvider;
    private final javax.inject.Provider<Scheduler> rxSchedulerProvider;
    private final javax.inject.Provider<MuteChatUseCase> deleteMessageUseCaseProvider;
    private final javax.inject.Provider<AnalyticsService> analyticsTrackerProvider;
    private final javax.inject.Provider<ChannelRepository> contentRepositoryProvider;
    private final javax.inject.Provider<ChatSummaryRouter> channelClickListenerProvider;
    private final javax.inject.Provider<UnmuteChatUseCase> syncUseCaseProvider;
    private final javax.inject.Provider<SyncContactsUseCase> markReadUseCaseProvider;
    private final javax.inject.Provider<RemoveRewardUseCase> fetchUseCaseProvider;
    private final javax.inject.Provider<ContentCache> contentCacheProvider;
    private final javax.inject.Provider<BackendReadyProvider> backendReadyProviderProvider;
    private final javax.inject.Provider<UserRepository> settingsRepositoryProvider;
    private final javax.inject.Provider<ChatInfoProvider> mviStoreProvider;
    private final javax.inject.Provider<EmailPromptController> emailPromptProvider;
    private final javax.inject.Provider<ContactRepository> messageRepositoryProvider;
    private final javax.inject.Provider<ChatRepository> chatRepositoryProvider;
    private final javax.inject.Provider<MarkChatReadUseCase> loadHistoryUseCaseProvider;
    private final javax.inject.Provider<CwsConversationRepository> userRepositoryProvider;
    private final javax.inject.Provider<MainUserRepository> profileRepositoryProvider;
    private final javax.inject.Provider<ChatsObservableContainer> loggerProvider;

    @Override
    public Object get() {
        return newInstance();
    }

    /**
     * Parameters follow the order ChatUseCases expects, not the field declaration order, and
     * create and newInstance keep that same order. All twenty type parameters differ, so swapping
     * two arguments fails to compile instead of miswiring silently.
     */
    public ChatUseCasesFactory(javax.inject.Provider<CwsConversationRepository> userRepositoryProvider, javax.inject.Provider<ChatRepository> chatRepositoryProvider, javax.inject.Provider<UserRepository> settingsRepositoryProvider, javax.inject.Provider<ChannelRepository> contentRepositoryProvider, javax.inject.Provider<ContentCache> contentCacheProvider, javax.inject.Provider<ContactRepository> messageRepositoryProvider, javax.inject.Provider<MainUserRepository> profileRepositoryProvider, javax.inject.Provider<DeleteChatUseCase> sendMessageUseCaseProvider, javax.inject.Provider<MarkChatReadUseCase> loadHistoryUseCaseProvider, javax.inject.Provider<SyncContactsUseCase> markReadUseCaseProvider, javax.inject.Provider<MuteChatUseCase> deleteMessageUseCaseProvider, javax.inject.Provider<UnmuteChatUseCase> syncUseCaseProvider, javax.inject.Provider<RemoveRewardUseCase> fetchUseCaseProvider, javax.inject.Provider<BackendReadyProvider> backendReadyProviderProvider, javax.inject.Provider<ChatSummaryRouter> channelClickListenerProvider, javax.inject.Provider<ChatsObservableContainer> loggerProvider, javax.inject.Provider<ChatInfoProvider> mviStoreProvider, javax.inject.Provider<AnalyticsService> analyticsTrackerProvider, javax.inject.Provider<EmailPromptController> emailPromptProvider, javax.inject.Provider<Scheduler> rxSchedulerProvider) {
        // Each assert runs only when the JVM has assertions enabled. Otherwise a null provider is
        // stored here and fails as a NullPointerException on the first get.
        assert userRepositoryProvider != null;
        this.userRepositoryProvider = userRepositoryProvider;
        assert chatRepositoryProvider != null;
        this.chatRepositoryProvider = chatRepositoryProvider;
        assert settingsRepositoryProvider != null;
        this.settingsRepositoryProvider = settingsRepositoryProvider;
        assert contentRepositoryProvider != null;
        this.contentRepositoryProvider = contentRepositoryProvider;
        assert contentCacheProvider != null;
        this.contentCacheProvider = contentCacheProvider;
        assert messageRepositoryProvider != null;
        this.messageRepositoryProvider = messageRepositoryProvider;
        assert profileRepositoryProvider != null;
        this.profileRepositoryProvider = profileRepositoryProvider;
        assert sendMessageUseCaseProvider != null;
        this.sendMessageUseCaseProvider = sendMessageUseCaseProvider;
        assert loadHistoryUseCaseProvider != null;
        this.loadHistoryUseCaseProvider = loadHistoryUseCaseProvider;
        assert markReadUseCaseProvider != null;
        this.markReadUseCaseProvider = markReadUseCaseProvider;
        assert deleteMessageUseCaseProvider != null;
        this.deleteMessageUseCaseProvider = deleteMessageUseCaseProvider;
        assert syncUseCaseProvider != null;
        this.syncUseCaseProvider = syncUseCaseProvider;
        assert fetchUseCaseProvider != null;
        this.fetchUseCaseProvider = fetchUseCaseProvider;
        assert backendReadyProviderProvider != null;
        this.backendReadyProviderProvider = backendReadyProviderProvider;
        assert channelClickListenerProvider != null;
        this.channelClickListenerProvider = channelClickListenerProvider;
        assert loggerProvider != null;
        this.loggerProvider = loggerProvider;
        assert mviStoreProvider != null;
        this.mviStoreProvider = mviStoreProvider;
        assert analyticsTrackerProvider != null;
        this.analyticsTrackerProvider = analyticsTrackerProvider;
        assert emailPromptProvider != null;
        this.emailPromptProvider = emailPromptProvider;
        assert rxSchedulerProvider != null;
        this.rxSchedulerProvider = rxSchedulerProvider;
    }

    /**
     * Arguments are evaluated left to right. A provider that throws aborts the whole construction,
     * and the providers after it in the list are never read.
     */
    public ChatUseCases newInstance() {
        // The order is positional: repositories and cache first, then the six use cases, then
        // readiness, controller, container, info provider, analytics and email prompt, with the
        // scheduler last.
        return new ChatUseCases(this.userRepositoryProvider.get(), this.chatRepositoryProvider.get(), this.settingsRepositoryProvider.get(), this.contentRepositoryProvider.get(), this.contentCacheProvider.get(), this.messageRepositoryProvider.get(), this.profileRepositoryProvider.get(), this.sendMessageUseCaseProvider.get(), this.loadHistoryUseCaseProvider.get(), this.markReadUseCaseProvider.get(), this.deleteMessageUseCaseProvider.get(), this.syncUseCaseProvider.get(), this.fetchUseCaseProvider.get(), this.backendReadyProviderProvider.get(), this.channelClickListenerProvider.get(), this.loggerProvider.get(), this.mviStoreProvider.get(), this.analyticsTrackerProvider.get(), this.emailPromptProvider.get(), this.rxSchedulerProvider.get());
    }

    /**
     * This only forwards to the constructor, so its parameter order must stay identical to it.
     */
    public static Factory<ChatUseCases> create(javax.inject.Provider<CwsConversationRepository> userRepositoryProvider, javax.inject.Provider<ChatRepository> chatRepositoryProvider, javax.inject.Provider<UserRepository> settingsRepositoryProvider, javax.inject.Provider<ChannelRepository> contentRepositoryProvider, javax.inject.Provider<ContentCache> contentCacheProvider, javax.inject.Provider<ContactRepository> messageRepositoryProvider, javax.inject.Provider<MainUserRepository> profileRepositoryProvider, javax.inject.Provider<DeleteChatUseCase> sendMessageUseCaseProvider, javax.inject.Provider<MarkChatReadUseCase> loadHistoryUseCaseProvider, javax.inject.Provider<SyncContactsUseCase> markReadUseCaseProvider, javax.inject.Provider<MuteChatUseCase> deleteMessageUseCaseProvider, javax.inject.Provider<UnmuteChatUseCase> syncUseCaseProvider, javax.inject.Provider<RemoveRewardUseCase> fetchUseCaseProvider, javax.inject.Provider<BackendReadyProvider> backendReadyProviderProvider, javax.inject.Provider<ChatSummaryRouter> channelClickListenerProvider, javax.inject.Provider<ChatsObservableContainer> loggerProvider, javax.inject.Provider<ChatInfoProvider> mviStoreProvider, javax.inject.Provider<AnalyticsService> analyticsTrackerProvider, javax.inject.Provider<EmailPromptController> emailPromptProvider, javax.inject.Provider<Scheduler> rxSchedulerProvider) {
        return new ChatUseCasesFactory(userRepositoryProvider, chatRepositoryProvider, settingsRepositoryProvider, contentRepositoryProvider, contentCacheProvider, messageRepositoryProvider, profileRepositoryProvider, sendMessageUseCaseProvider, loadHistoryUseCaseProvider, markReadUseCaseProvider, deleteMessageUseCaseProvider, syncUseCaseProvider, fetchUseCaseProvider, backendReadyProviderProvider, channelClickListenerProvider, loggerProvider, mviStoreProvider, analyticsTrackerProvider, emailPromptProvider, rxSchedulerProvider);
    }
}
