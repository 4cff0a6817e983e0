/*
 * Assembles a CombinedContactsInteractor from twelve providers, one per constructor argument. The
 * static create and the constructor share one parameter order, the fields only store the
 * providers, and each get or create call reads every provider once and passes the results
 * positionally to a new interactor. No instance is cached, so any scoping comes from the providers
 * themselves.
 */
package com.solvarel.home.contacts.logic;

import com.solvarel.analytics.core.AnalyticsService;
import com.solvarel.chat.details.support.mvi.ChatInfoProvider;
import com.solvarel.contacts.data.ContactsManager;
import com.solvarel.content.factories.MgmOfferRepository;
import com.solvarel.home.chat.bl.ChatSummaryRouter;
import com.solvarel.home.chat.bl.usecases.SyncContactsUseCase;
import com.solvarel.repositories.ContactRepository;
import com.solvarel.repositories.UserRepository;
import com.solvarel.voip.notify.VoipRouter;

import dagger.internal.Factory;

import io.reactivex.Scheduler;

import javax.inject.Provider;

public final class ContactsSourceFactory implements Factory<CombinedContactsInteractor> {
    /**
     * Fields are declared in an order unrelated to the constructor's; reordering them changes
     * nothing, since create reads each one by name.
     */
    private final Provider<AnalyticsService> analyticsTrackerProvider;
    private final Provider<ChatInfoProvider> chatDetailsStoreProvider;
    private final Provider<ChatSummaryRouter> chatRouterProvider;
    private final Provider<UserRepository> userRepositoryProvider;
    private final Provider<MgmOfferRepository> mgmOfferRepositoryProvider;
    private final Provider<ContactsManager> contactsManagerProvider;
    /**
     * routerProvider yields a CombinedContactsRouter, separate from chatRouterProvider and
     * voipRouterProvider; the three have different types, so mixing them up fails to compile.
     */
    private final Provider<CombinedContactsRouter> routerProvider;
    private final Provider<Scheduler> ioSchedulerProvider;
    private final Provider<Scheduler> mainSchedulerProvider;
    /**
     * Supplies a SyncContactsUseCase whose execute returns a Completable; this factory only passes
     * the instance along and never calls it.
     */
    private final Provider<SyncContactsUseCase> syncContactsUseCaseProvider;
    private final Provider<ContactRepository> contactsRepositoryProvider;
    private final Provider<VoipRouter> voipRouterProvider;

    /**
     * The parameter order must match the constructor: ioSchedulerProvider is the io scheduler and
     * mainSchedulerProvider the main one. Both are Provider<Scheduler>, so swapping them still compiles and only
     * shows up at runtime.
     */
    public static Factory<CombinedContactsInteractor> create(Provider<UserRepository> userRepositoryProvider, Provider<ContactRepository> contactsRepositoryProvider, Provider<SyncContactsUseCase> syncContactsUseCaseProvider, Provider<MgmOfferRepository> mgmOfferRepositoryProvider, Provider<ContactsManager> contactsManagerProvider, Provider<CombinedContactsRouter> routerProvider, Provider<VoipRouter> voipRouterProvider, Provider<ChatSummaryRouter> chatRouterProvider, Provider<AnalyticsService> analyticsTrackerProvider, Provider<Scheduler> ioSchedulerProvider, Provider<Scheduler> mainSchedulerProvider, Provider<ChatInfoProvider> chatDetailsStoreProvider) {
        // Passes its twelve providers through unchanged and in the same order; adding a dependency
        // means updating this call, the constructor and the argument list in create together.
        return new ContactsSourceFactory(userRepositoryProvider, contactsRepositoryProvider, syncContactsUseCaseProvider, mgmOfferRepositoryProvider, contactsManagerProvider, routerProvider, voipRouterProvider, chatRouterProvider, analyticsTrackerProvider, ioSchedulerProvider, mainSchedulerProvider, chatDetailsStoreProvider);
    }

    /**
     * Each provider is asserted non-null and stored; the asserts run only when assertions are
     * enabled, so without them a null provider is stored and surfaces as a NullPointerException at
     * the first create.
     */
    public ContactsSourceFactory(Provider<UserRepository> userRepositoryProvider, Provider<ContactRepository> contactsRepositoryProvider, Provider<SyncContactsUseCase> syncContactsUseCaseProvider, Provider<MgmOfferRepository> mgmOfferRepositoryProvider, Provider<ContactsManager> contactsManagerProvider, Provider<CombinedContactsRouter> routerProvider, Provider<VoipRouter> voipRouterProvider, Provider<ChatSummaryRouter> chatRouterProvider, Provider<AnalyticsService> analyticsTrackerProvider, Provider<Scheduler> ioSchedulerProvider, Provider<Scheduler> mainSchedulerProvider, Provider<ChatInfoProvider> chatDetailsStoreProvider) {
        assert userRepositoryProvider != null;
        this.userRepositoryProvider = userRepositoryProvider;
        assert contactsRepositoryProvider != null;
        this.contactsRepositoryProvider = contactsRepositoryProvider;
        assert syncContactsUseCaseProvider != null;
        this.syncContactsUseCaseProvider = syncContactsUseCaseProvider;
        assert mgmOfferRepositoryProvider != null;
        this.mgmOfferRepositoryProvider = mgmOfferRepositoryProvider;
        assert contactsManagerProvider != null;
        this.contactsManagerProvider = contactsManagerProvider;
        assert routerProvider != null;
        this.routerProvider = routerProvider;
        assert voipRouterProvider != null;
        this.voipRouterProvider = voipRouterProvider;
        assert chatRouterProvider != null;
        this.chatRouterProvider = chatRouterProvider;
        assert analyticsTrackerProvider != null;
        this.analyticsTrackerProvider = analyticsTrackerProvider;
        assert ioSchedulerProvider != null;
        this.ioSchedulerProvider = ioSchedulerProvider;
        assert mainSchedulerProvider != null;
        this.mainSchedulerProvider = mainSchedulerProvider;
        assert chatDetailsStoreProvider != null;
        this.chatDetailsStoreProvider = chatDetailsStoreProvider;
    }

    @Override
    public CombinedContactsInteractor get() {
        // Delegating to create means each get yields a new interactor and triggers a fresh get on
        // all twelve providers.
        return create();
    }

    /**
     * Java evaluates the arguments left to right, so if any provider's get throws, the exception
     * propagates and no interactor is created, while the providers earlier in the list have
     * already been called.
     */
    public CombinedContactsInteractor create() {
        // Arguments are passed by position in the same order as create's parameters. Reordering
        // the two Scheduler providers here hands the interactor the wrong scheduler without any compile
        // error.
        return new CombinedContactsInteractor(this.userRepositoryProvider.get(), this.contactsRepositoryProvider.get(), this.syncContactsUseCaseProvider.get(), this.mgmOfferRepositoryProvider.get(), this.contactsManagerProvider.get(), this.routerProvider.get(), this.voipRouterProvider.get(), this.chatRouterProvider.get(), this.analyticsTrackerProvider.get(), this.ioSchedulerProvider.get(), this.mainSchedulerProvider.get(), this.chatDetailsStoreProvider.get());
    }
}
