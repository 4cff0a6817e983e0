package com.solvarel.sharing.multisharing;

import com.solvarel.common.data.ChatsObservableContainer;
import com.solvarel.mgm.invite.deeplink.impl.CheckButtonActivityRunningImpl;
import com.solvarel.repositories.ChatRepository;
import com.solvarel.repositories.MainUserRepository;
import com.solvarel.repositories.UserRepository;
import com.solvarel.sharing.common.SelectConversationRepository;
import com.solvarel.sharing.common.SharingCommon;
import com.solvarel.sharing.multisharing.data.SharingDataRepository;
import com.solvarel.sharing.multisharing.usecase.DeleteUseCase;
import com.solvarel.sharing.multisharing.usecase.SelectConversationUsecase;
import com.solvarel.sharing.multisharing.usecase.SelectUseCase;
import com.solvarel.sharing.multisharing.usecase.SharingInteractor;

import dagger.internal.Factory;

import io.reactivex.Scheduler;

import javax.inject.Provider;

/**
 * Builds a new MultisharingInteractor on every get(). Nothing is cached, so any sharing of one
 * interactor must come from whatever wraps this factory.
 */
public final class MultisharingPresenterFactory implements Factory<MultisharingInteractor> {
    private final Provider<Scheduler> scheduler;
    private final Provider<SelectUseCase> searchUseCaseProvider;
    private final Provider<SelectConversationUsecase> addUseCaseProvider;
    private final Provider<SharingInteractor> removeUseCaseProvider;
    private final Provider<DeleteUseCase> selectUseCaseProvider;
    private final Provider<MultiSharingRouter> repositoryProvider;
    private final Provider<CheckButtonActivityRunningImpl> deeplinkProvider;
    private final Provider<SelectConversationRepository> selectionProvider;
    private final Provider<UserRepository> contactsRepositoryProvider;
    private final Provider<SharingDataRepository> mediaProvider;
    private final Provider<MainUserRepository> accountRepositoryProvider;
    private final Provider<ChatRepository> repositoryProviderExtra;
    private final Provider<ChatsObservableContainer> analyticsProvider;
    private final Provider<SharingCommon> sharingCommonProvider;

    public MultisharingPresenterFactory(Provider<Scheduler> scheduler, Provider<SelectUseCase> searchUseCaseProvider, Provider<SelectConversationUsecase> addUseCaseProvider, Provider<SharingInteractor> removeUseCaseProvider, Provider<DeleteUseCase> selectUseCaseProvider, Provider<MultiSharingRouter> repositoryProvider, Provider<CheckButtonActivityRunningImpl> deeplinkProvider, Provider<SelectConversationRepository> selectionProvider, Provider<UserRepository> contactsRepositoryProvider, Provider<SharingDataRepository> mediaProvider, Provider<MainUserRepository> accountRepositoryProvider, Provider<ChatRepository> repositoryProviderExtra, Provider<ChatsObservableContainer> analyticsProvider, Provider<SharingCommon> sharingCommonProvider) {
        // These checks run only when the JVM has assertions enabled. Otherwise a null provider is
        // stored and first fails with a NullPointerException in createInstance.
        assert (scheduler != null);
        this.scheduler = scheduler;
        assert (searchUseCaseProvider != null);
        this.searchUseCaseProvider = searchUseCaseProvider;
        assert (addUseCaseProvider != null);
        this.addUseCaseProvider = addUseCaseProvider;
        assert (removeUseCaseProvider != null);
        this.removeUseCaseProvider = removeUseCaseProvider;
        assert (selectUseCaseProvider != null);
        this.selectUseCaseProvider = selectUseCaseProvider;
        assert (repositoryProvider != null);
        this.repositoryProvider = repositoryProvider;
        assert (deeplinkProvider != null);
        this.deeplinkProvider = deeplinkProvider;
        assert (selectionProvider != null);
        this.selectionProvider = selectionProvider;
        assert (contactsRepositoryProvider != null);
        this.contactsRepositoryProvider = contactsRepositoryProvider;
        assert (mediaProvider != null);
        this.mediaProvider = mediaProvider;
        assert (accountRepositoryProvider != null);
        this.accountRepositoryProvider = accountRepositoryProvider;
        assert (repositoryProviderExtra != null);
        this.repositoryProviderExtra = repositoryProviderExtra;
        assert (analyticsProvider != null);
        this.analyticsProvider = analyticsProvider;
        assert (sharingCommonProvider != null);
        this.sharingCommonProvider = sharingCommonProvider;
    }

    /**
     * get() and createInstance() do the same work. get() is the entry point required by the
     * Provider contract.
     */
    @Override
    public MultisharingInteractor get() {
        return createInstance();
    }

    /**
     * Every provider is asked once per call, in argument order. A provider that builds on each
     * call therefore gives each interactor fresh dependencies. Arguments must stay in the
     * MultisharingInteractor constructor's parameter order.
     */
    public MultisharingInteractor createInstance() {
        return new MultisharingInteractor(scheduler.get(), searchUseCaseProvider.get(), addUseCaseProvider.get(), removeUseCaseProvider.get(), selectUseCaseProvider.get(), repositoryProvider.get(), deeplinkProvider.get(), selectionProvider.get(), contactsRepositoryProvider.get(), mediaProvider.get(), accountRepositoryProvider.get(), repositoryProviderExtra.get(), analyticsProvider.get(), sharingCommonProvider.get());
    }

    /**
     * Returns a factory that holds the providers, not their values, so nothing is resolved until
     * get() is called.
     */
    public static Factory<MultisharingInteractor> create(Provider<Scheduler> scheduler, Provider<SelectUseCase> searchUseCaseProvider, Provider<SelectConversationUsecase> addUseCaseProvider, Provider<SharingInteractor> removeUseCaseProvider, Provider<DeleteUseCase> selectUseCaseProvider, Provider<MultiSharingRouter> repositoryProvider, Provider<CheckButtonActivityRunningImpl> deeplinkProvider, Provider<SelectConversationRepository> selectionProvider, Provider<UserRepository> contactsRepositoryProvider, Provider<SharingDataRepository> mediaProvider, Provider<MainUserRepository> accountRepositoryProvider, Provider<ChatRepository> repositoryProviderExtra, Provider<ChatsObservableContainer> analyticsProvider, Provider<SharingCommon> sharingCommonProvider) {
        return new MultisharingPresenterFactory(scheduler, searchUseCaseProvider, addUseCaseProvider, removeUseCaseProvider, selectUseCaseProvider, repositoryProvider, deeplinkProvider, selectionProvider, contactsRepositoryProvider, mediaProvider, accountRepositoryProvider, repositoryProviderExtra, analyticsProvider, sharingCommonProvider);
    }
}
