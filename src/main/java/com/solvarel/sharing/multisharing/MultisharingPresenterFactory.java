/*
 * Dagger factory that assembles a MultisharingInteractor from fourteen providers: a Scheduler,
 * SelectUseCase, SelectConversationUsecase and DeleteUseCase, a SharingInteractor, a
 * MultiSharingRouter, a CheckButtonActivityRunningImpl, five repositories, a
 * ChatsObservableContainer and SharingCommon. The constructor only stores the providers, and
 * nothing is resolved until get(). get() calls each provider once and passes the results by
 * position to the interactor constructor. No instance is cached here, so each get() yields a new
 * interactor.
 */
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

public final class MultisharingPresenterFactory implements Factory<MultisharingInteractor> {
    /**
     * Supplies the Scheduler that goes first to the interactor; like every field here it is a
     * Provider, read once per createInstance().
     */
    private final Provider<Scheduler> scheduler;
    /**
     * SelectUseCaseFactory and, for the next field, AddUseCaseFactory are factories of these two
     * use case types.
     */
    private final Provider<SelectUseCase> selectUseCaseProvider;
    private final Provider<SelectConversationUsecase> selectConversationUsecaseProvider;
    /**
     * SharingInteractorFactory is a factory of this type. It also takes router, data repository,
     * selection repository, SharingCommon and CheckButtonActivityRunningImpl providers of the same
     * types this class holds, so whether both receive the same objects depends on how those
     * providers are bound.
     */
    private final Provider<SharingInteractor> sharingInteractorProvider;
    /**
     * DeleteUseCaseFactory is a factory of this type, building it on a UserStateRepository.
     */
    private final Provider<DeleteUseCase> deleteUseCaseProvider;
    private final Provider<MultiSharingRouter> routerProvider;
    /**
     * Typed to the concrete CheckButtonActivityRunningImpl rather than an interface, so its
     * binding must supply that class.
     */
    private final Provider<CheckButtonActivityRunningImpl> checkButtonActivityRunningProvider;
    private final Provider<SelectConversationRepository> selectConversationRepositoryProvider;
    private final Provider<UserRepository> userRepositoryProvider;
    /**
     * MultisharingCacheFactory is a factory of this type and makes a new SharingDataRepository on
     * each of its get() calls.
     */
    private final Provider<SharingDataRepository> sharingDataRepositoryProvider;
    private final Provider<MainUserRepository> mainUserRepositoryProvider;
    private final Provider<ChatRepository> chatRepositoryProvider;
    private final Provider<ChatsObservableContainer> chatsObservableContainerProvider;
    private final Provider<SharingCommon> sharingCommonProvider;

    public MultisharingPresenterFactory(Provider<Scheduler> scheduler, Provider<SelectUseCase> selectUseCaseProvider, Provider<SelectConversationUsecase> selectConversationUsecaseProvider, Provider<SharingInteractor> sharingInteractorProvider, Provider<DeleteUseCase> deleteUseCaseProvider, Provider<MultiSharingRouter> routerProvider, Provider<CheckButtonActivityRunningImpl> checkButtonActivityRunningProvider, Provider<SelectConversationRepository> selectConversationRepositoryProvider, Provider<UserRepository> userRepositoryProvider, Provider<SharingDataRepository> sharingDataRepositoryProvider, Provider<MainUserRepository> mainUserRepositoryProvider, Provider<ChatRepository> chatRepositoryProvider, Provider<ChatsObservableContainer> chatsObservableContainerProvider, Provider<SharingCommon> sharingCommonProvider) {
        // These checks run only with assertions enabled.
        assert (scheduler != null);
        this.scheduler = scheduler;
        assert (selectUseCaseProvider != null);
        this.selectUseCaseProvider = selectUseCaseProvider;
        assert (selectConversationUsecaseProvider != null);
        this.selectConversationUsecaseProvider = selectConversationUsecaseProvider;
        assert (sharingInteractorProvider != null);
        this.sharingInteractorProvider = sharingInteractorProvider;
        assert (deleteUseCaseProvider != null);
        this.deleteUseCaseProvider = deleteUseCaseProvider;
        assert (routerProvider != null);
        this.routerProvider = routerProvider;
        assert (checkButtonActivityRunningProvider != null);
        this.checkButtonActivityRunningProvider = checkButtonActivityRunningProvider;
        assert (selectConversationRepositoryProvider != null);
        this.selectConversationRepositoryProvider = selectConversationRepositoryProvider;
        assert (userRepositoryProvider != null);
        this.userRepositoryProvider = userRepositoryProvider;
        assert (sharingDataRepositoryProvider != null);
        this.sharingDataRepositoryProvider = sharingDataRepositoryProvider;
        assert (mainUserRepositoryProvider != null);
        this.mainUserRepositoryProvider = mainUserRepositoryProvider;
        assert (chatRepositoryProvider != null);
        this.chatRepositoryProvider = chatRepositoryProvider;
        assert (chatsObservableContainerProvider != null);
        this.chatsObservableContainerProvider = chatsObservableContainerProvider;
        assert (sharingCommonProvider != null);
        this.sharingCommonProvider = sharingCommonProvider;
    }

    @Override
    public MultisharingInteractor get() {
        return createInstance();
    }

    public MultisharingInteractor createInstance() {
        // Arguments are evaluated left to right, so the providers are called in field order,
        // Scheduler first and SharingCommon last. Each position must match the
        // MultisharingInteractor constructor, and if one provider throws, the ones after it are
        // never called and no interactor is made.
        return new MultisharingInteractor(scheduler.get(), selectUseCaseProvider.get(), selectConversationUsecaseProvider.get(), sharingInteractorProvider.get(), deleteUseCaseProvider.get(), routerProvider.get(), checkButtonActivityRunningProvider.get(), selectConversationRepositoryProvider.get(), userRepositoryProvider.get(), sharingDataRepositoryProvider.get(), mainUserRepositoryProvider.get(), chatRepositoryProvider.get(), chatsObservableContainerProvider.get(), sharingCommonProvider.get());
    }

    /**
     * Returns a new factory on each call, unlike the dependency-free factories that share one
     * INSTANCE, because this one holds fourteen providers; arguments go in the same order as the
     * constructor.
     */
    public static Factory<MultisharingInteractor> create(Provider<Scheduler> scheduler, Provider<SelectUseCase> selectUseCaseProvider, Provider<SelectConversationUsecase> selectConversationUsecaseProvider, Provider<SharingInteractor> sharingInteractorProvider, Provider<DeleteUseCase> deleteUseCaseProvider, Provider<MultiSharingRouter> routerProvider, Provider<CheckButtonActivityRunningImpl> checkButtonActivityRunningProvider, Provider<SelectConversationRepository> selectConversationRepositoryProvider, Provider<UserRepository> userRepositoryProvider, Provider<SharingDataRepository> sharingDataRepositoryProvider, Provider<MainUserRepository> mainUserRepositoryProvider, Provider<ChatRepository> chatRepositoryProvider, Provider<ChatsObservableContainer> chatsObservableContainerProvider, Provider<SharingCommon> sharingCommonProvider) {
        return new MultisharingPresenterFactory(scheduler, selectUseCaseProvider, selectConversationUsecaseProvider, sharingInteractorProvider, deleteUseCaseProvider, routerProvider, checkButtonActivityRunningProvider, selectConversationRepositoryProvider, userRepositoryProvider, sharingDataRepositoryProvider, mainUserRepositoryProvider, chatRepositoryProvider, chatsObservableContainerProvider, sharingCommonProvider);
    }
}
