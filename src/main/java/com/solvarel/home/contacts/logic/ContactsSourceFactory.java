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

/**
 * Dagger factory for CombinedContactsInteractor. Each get() or create() call builds a new
 * interactor from the providers' current values.
 */
public final class ContactsSourceFactory implements Factory<CombinedContactsInteractor> {
    private final Provider<AnalyticsService> analyticsTrackerProvider;
    private final Provider<ChatInfoProvider> chatDetailsStoreProvider;
    private final Provider<ChatSummaryRouter> chatInteractorProvider;
    private final Provider<UserRepository> contactsRepositoryProvider;
    private final Provider<MgmOfferRepository> contentStoreProvider;
    private final Provider<ContactsManager> contactsManagerProvider;
    private final Provider<CombinedContactsRouter> contactsSourceProvider;
    private final Provider<Scheduler> ioSchedulerProvider;
    private final Provider<Scheduler> mainSchedulerProvider;
    private final Provider<SyncContactsUseCase> syncContactsUseCaseProvider;
    private final Provider<ContactRepository> userRepositoryProvider;
    private final Provider<VoipRouter> voipCallManagerProvider;

    /**
     * The parameter order must match the constructor: provider10 is the io scheduler and
     * provider11 the main one. Both are Provider<Scheduler>, so swapping them still compiles and only
     * shows up at runtime.
     */
    public static Factory<CombinedContactsInteractor> create(Provider<UserRepository> provider, Provider<ContactRepository> provider2, Provider<SyncContactsUseCase> provider3, Provider<MgmOfferRepository> provider4, Provider<ContactsManager> provider5, Provider<CombinedContactsRouter> provider6, Provider<VoipRouter> provider7, Provider<ChatSummaryRouter> provider8, Provider<AnalyticsService> provider9, Provider<Scheduler> provider10, Provider<Scheduler> provider11, Provider<ChatInfoProvider> provider12) {
        return new ContactsSourceFactory(provider, provider2, provider3, provider4, provider5, provider6, provider7, provider8, provider9, provider10, provider11, provider12);
    }

    public ContactsSourceFactory(Provider<UserRepository> provider, Provider<ContactRepository> provider2, Provider<SyncContactsUseCase> provider3, Provider<MgmOfferRepository> provider4, Provider<ContactsManager> provider5, Provider<CombinedContactsRouter> provider6, Provider<VoipRouter> provider7, Provider<ChatSummaryRouter> provider8, Provider<AnalyticsService> provider9, Provider<Scheduler> provider10, Provider<Scheduler> provider11, Provider<ChatInfoProvider> provider12) {
        assert provider != null;
        // Fields are assigned by position: provider (UserRepository) goes to
        // contactsRepositoryProvider and provider2 (ContactRepository) to userRepositoryProvider.
        this.contactsRepositoryProvider = provider;
        assert provider2 != null;
        this.userRepositoryProvider = provider2;
        assert provider3 != null;
        this.syncContactsUseCaseProvider = provider3;
        assert provider4 != null;
        this.contentStoreProvider = provider4;
        assert provider5 != null;
        this.contactsManagerProvider = provider5;
        assert provider6 != null;
        this.contactsSourceProvider = provider6;
        assert provider7 != null;
        this.voipCallManagerProvider = provider7;
        assert provider8 != null;
        this.chatInteractorProvider = provider8;
        assert provider9 != null;
        this.analyticsTrackerProvider = provider9;
        assert provider10 != null;
        this.ioSchedulerProvider = provider10;
        assert provider11 != null;
        this.mainSchedulerProvider = provider11;
        assert provider12 != null;
        this.chatDetailsStoreProvider = provider12;
    }

    @Override
    public CombinedContactsInteractor get() {
        return create();
    }

    public CombinedContactsInteractor create() {
        // Arguments are passed by position in the same order as create's parameters. Reordering
        // the two y providers here hands the interactor the wrong scheduler without any compile
        // error.
        return new CombinedContactsInteractor(this.contactsRepositoryProvider.get(), this.userRepositoryProvider.get(), this.syncContactsUseCaseProvider.get(), this.contentStoreProvider.get(), this.contactsManagerProvider.get(), this.contactsSourceProvider.get(), this.voipCallManagerProvider.get(), this.chatInteractorProvider.get(), this.analyticsTrackerProvider.get(), this.ioSchedulerProvider.get(), this.mainSchedulerProvider.get(), this.chatDetailsStoreProvider.get());
    }
}
