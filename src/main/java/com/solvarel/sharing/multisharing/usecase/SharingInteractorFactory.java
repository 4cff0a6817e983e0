/*
 * Dagger factory that builds a SharingInteractor from fourteen providers: a router, two
 * repositories, seven use cases, SharingStorage, SharingCommon, a CheckButtonActivityRunningImpl
 * and an AnalyticsService. ShareUseCaseFactory, SearchUseCaseFactory, ContentUseCaseFactory and
 * ExportUseCaseFactory build the offer, forward, analytics and text use cases, and
 * MultisharingCacheFactory builds a SharingDataRepository. The SharingInteractor produced here is
 * itself one input of MultisharingPresenterFactory. Each get() resolves every provider once and
 * returns a new interactor.
 */
package com.solvarel.sharing.multisharing.usecase;

import com.solvarel.chat.details.chat.usecases.SendFileMessageUseCase;
import com.solvarel.chat.details.chat.usecases.SendImageMessageUseCase;
import com.solvarel.chat.details.chat.usecases.SendVideoMessageUseCase;
import com.solvarel.sharing.multisharing.MultiSharingRouter;
import com.solvarel.sharing.multisharing.data.SharingDataRepository;
import com.solvarel.sharing.multisharing.data.SharingStorage;
import com.solvarel.sharing.common.SelectConversationRepository;
import com.solvarel.sharing.common.SharingCommon;
import com.solvarel.mgm.invite.deeplink.impl.CheckButtonActivityRunningImpl;
import com.solvarel.analytics.core.AnalyticsService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SharingInteractorFactory implements Factory<SharingInteractor> {
    /**
     * MultisharingPresenterFactory also holds providers of this type and of SharingDataRepository,
     * SelectConversationRepository, SharingCommon and CheckButtonActivityRunningImpl. Whether that
     * interactor and this SharingInteractor see the same objects depends on how those providers
     * are bound.
     */
    private final Provider<MultiSharingRouter> router;
    private final Provider<SharingDataRepository> sharingDataRepository;
    /**
     * ShareUseCaseFactory is a factory of this type.
     */
    private final Provider<ShareOfferUseCase> shareOfferUseCase;
    /**
     * SearchUseCaseFactory builds ForwardMessagesUseCase, so it is a factory of this type.
     */
    private final Provider<ForwardMessagesUseCase> forwardMessagesUseCase;
    /**
     * Same provider type that SelectUseCaseFactory and AddUseCaseFactory take, so one repository
     * backs selection and sharing only when the provider returns a shared instance.
     */
    private final Provider<SelectConversationRepository> selectConversationRepository;
    /**
     * Image, video and file sending each get their own use case provider, each resolved once per
     * interactor.
     */
    private final Provider<SendImageMessageUseCase> sendImageMessageUseCase;
    private final Provider<SendVideoMessageUseCase> sendVideoMessageUseCase;
    /**
     * ContentUseCaseFactory is a factory of this type, built on a ContentCache.
     */
    private final Provider<ShareOfferAnalyticsUseCase> shareOfferAnalyticsUseCase;
    private final Provider<SendFileMessageUseCase> sendFileMessageUseCase;
    private final Provider<SharingStorage> sharingStorage;
    /**
     * ExportUseCaseFactory builds ShareTextUseCase, so it is a factory of this type.
     */
    private final Provider<ShareTextUseCase> shareTextUseCase;
    private final Provider<SharingCommon> sharingCommon;
    /**
     * Typed to the concrete CheckButtonActivityRunningImpl, as in MultisharingPresenterFactory.
     */
    private final Provider<CheckButtonActivityRunningImpl> checkButtonActivityRunning;
    private final Provider<AnalyticsService> analyticsService;

    public SharingInteractorFactory(Provider<MultiSharingRouter> router, Provider<SharingDataRepository> sharingDataRepository, Provider<ShareOfferUseCase> shareOfferUseCase, Provider<ForwardMessagesUseCase> forwardMessagesUseCase, Provider<SelectConversationRepository> selectConversationRepository, Provider<SendImageMessageUseCase> sendImageMessageUseCase, Provider<SendVideoMessageUseCase> sendVideoMessageUseCase, Provider<ShareOfferAnalyticsUseCase> shareOfferAnalyticsUseCase, Provider<SendFileMessageUseCase> sendFileMessageUseCase, Provider<SharingStorage> sharingStorage, Provider<ShareTextUseCase> shareTextUseCase, Provider<SharingCommon> sharingCommon, Provider<CheckButtonActivityRunningImpl> checkButtonActivityRunning, Provider<AnalyticsService> analyticsService) {
        // Asserts run only with assertions enabled; the assignment happens in any case.
        assert (router != null);
        this.router = router;
        assert (sharingDataRepository != null);
        this.sharingDataRepository = sharingDataRepository;
        assert (shareOfferUseCase != null);
        this.shareOfferUseCase = shareOfferUseCase;
        assert (forwardMessagesUseCase != null);
        this.forwardMessagesUseCase = forwardMessagesUseCase;
        assert (selectConversationRepository != null);
        this.selectConversationRepository = selectConversationRepository;
        assert (sendImageMessageUseCase != null);
        this.sendImageMessageUseCase = sendImageMessageUseCase;
        assert (sendVideoMessageUseCase != null);
        this.sendVideoMessageUseCase = sendVideoMessageUseCase;
        assert (shareOfferAnalyticsUseCase != null);
        this.shareOfferAnalyticsUseCase = shareOfferAnalyticsUseCase;
        assert (sendFileMessageUseCase != null);
        this.sendFileMessageUseCase = sendFileMessageUseCase;
        assert (sharingStorage != null);
        this.sharingStorage = sharingStorage;
        assert (shareTextUseCase != null);
        this.shareTextUseCase = shareTextUseCase;
        assert (sharingCommon != null);
        this.sharingCommon = sharingCommon;
        assert (checkButtonActivityRunning != null);
        this.checkButtonActivityRunning = checkButtonActivityRunning;
        assert (analyticsService != null);
        this.analyticsService = analyticsService;
    }

    @Override
    public SharingInteractor get() {
        return createInstance();
    }

    public SharingInteractor createInstance() {
        // Arguments are evaluated left to right, so the router is fetched first and
        // AnalyticsService last. Every position must match the SharingInteractor constructor, and
        // a provider that throws leaves the rest uncalled and no interactor built.
        return new SharingInteractor(router.get(), sharingDataRepository.get(), shareOfferUseCase.get(), forwardMessagesUseCase.get(), selectConversationRepository.get(), sendImageMessageUseCase.get(), sendVideoMessageUseCase.get(), shareOfferAnalyticsUseCase.get(), sendFileMessageUseCase.get(), sharingStorage.get(), shareTextUseCase.get(), sharingCommon.get(), checkButtonActivityRunning.get(), analyticsService.get());
    }

    /**
     * A new factory per call; the fourteen providers go in the same order as the constructor.
     */
    public static Factory<SharingInteractor> create(Provider<MultiSharingRouter> router, Provider<SharingDataRepository> sharingDataRepository, Provider<ShareOfferUseCase> shareOfferUseCase, Provider<ForwardMessagesUseCase> forwardMessagesUseCase, Provider<SelectConversationRepository> selectConversationRepository, Provider<SendImageMessageUseCase> sendImageMessageUseCase, Provider<SendVideoMessageUseCase> sendVideoMessageUseCase, Provider<ShareOfferAnalyticsUseCase> shareOfferAnalyticsUseCase, Provider<SendFileMessageUseCase> sendFileMessageUseCase, Provider<SharingStorage> sharingStorage, Provider<ShareTextUseCase> shareTextUseCase, Provider<SharingCommon> sharingCommon, Provider<CheckButtonActivityRunningImpl> checkButtonActivityRunning, Provider<AnalyticsService> analyticsService) {
        return new SharingInteractorFactory(router, sharingDataRepository, shareOfferUseCase, forwardMessagesUseCase, selectConversationRepository, sendImageMessageUseCase, sendVideoMessageUseCase, shareOfferAnalyticsUseCase, sendFileMessageUseCase, sharingStorage, shareTextUseCase, sharingCommon, checkButtonActivityRunning, analyticsService);
    }
}
