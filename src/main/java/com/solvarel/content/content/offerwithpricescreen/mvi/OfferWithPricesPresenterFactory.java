/*
 * Supplies OfferWithPriceInteractor instances to the graph. The constructor only stores eleven
 * providers. Each get() delegates to create(), which takes one value from every provider and
 * passes them to the interactor constructor in a fixed positional order. Nothing is cached here,
 * so whether collaborators are shared between interactors depends on how each provider is scoped.
 */
package com.solvarel.content.content.offerwithpricescreen.mvi;

import com.solvarel.content.content.offerwithpricescreen.OfferMapper;
import com.solvarel.content.content.offerwithpricescreen.OfferScreenAnalyticsHolder;
import com.solvarel.content.content.offerwithpricescreen.OfferWithPriceRouter;
import com.solvarel.content.repositories.ContentsRepository;
import com.solvarel.content.repositories.OfficialAccountsRepository;
import com.solvarel.content.usecases.contents.FetchContentM4ByIdUseCase;
import com.solvarel.content.usecases.officialaccounts.ToggleFollowOfficialAccountUseCase;
import com.solvarel.payment.order.OrderInitiator;

import io.reactivex.Scheduler;

import javax.inject.Provider;

public final class OfferWithPricesPresenterFactory implements dagger.internal.Factory {
    /**
     * This field and the next are both String providers, so only their position tells them apart.
     * Swapping them at a call site still compiles, but it swaps the two values the interactor
     * receives.
     */
    private final Provider<String> contentIdProvider;

    private final Provider<String> storyIdProvider;

    private final Provider<Scheduler> schedulerProvider;

    private final Provider<ContentsRepository> contentsRepositoryProvider;

    private final Provider<FetchContentM4ByIdUseCase> fetchContentUseCaseProvider;

    private final Provider<ToggleFollowOfficialAccountUseCase> toggleFollowUseCaseProvider;

    private final Provider<OfficialAccountsRepository> officialAccountsRepositoryProvider;

    private final Provider<OfferWithPriceRouter> routerProvider;

    private final Provider<OrderInitiator> orderInitiatorProvider;

    private final Provider<OfferScreenAnalyticsHolder> analyticsHolderProvider;

    private final Provider<OfferMapper> offerMapperProvider;

    /**
     * The raw Factory interface makes this return Object, so callers that need the concrete type
     * should call create().
     */
    @Override
    public Object get() {
        return create();
    }

    /**
     * The asserts reject null providers only when the JVM runs with assertions enabled. Otherwise
     * a null is stored silently and surfaces as a NullPointerException on the first create().
     */
    public OfferWithPricesPresenterFactory(Provider<String> contentIdProvider, Provider<String> storyIdProvider, Provider<Scheduler> schedulerProvider, Provider<ContentsRepository> contentsRepositoryProvider, Provider<FetchContentM4ByIdUseCase> fetchContentUseCaseProvider, Provider<ToggleFollowOfficialAccountUseCase> toggleFollowUseCaseProvider, Provider<OfficialAccountsRepository> officialAccountsRepositoryProvider, Provider<OfferWithPriceRouter> routerProvider, Provider<OrderInitiator> orderInitiatorProvider, Provider<OfferScreenAnalyticsHolder> analyticsHolderProvider, Provider<OfferMapper> offerMapperProvider) {
        assert contentIdProvider != null;
        this.contentIdProvider = contentIdProvider;
        assert storyIdProvider != null;
        this.storyIdProvider = storyIdProvider;
        assert schedulerProvider != null;
        this.schedulerProvider = schedulerProvider;
        assert contentsRepositoryProvider != null;
        this.contentsRepositoryProvider = contentsRepositoryProvider;
        assert fetchContentUseCaseProvider != null;
        this.fetchContentUseCaseProvider = fetchContentUseCaseProvider;
        assert toggleFollowUseCaseProvider != null;
        this.toggleFollowUseCaseProvider = toggleFollowUseCaseProvider;
        assert officialAccountsRepositoryProvider != null;
        this.officialAccountsRepositoryProvider = officialAccountsRepositoryProvider;
        assert routerProvider != null;
        this.routerProvider = routerProvider;
        assert orderInitiatorProvider != null;
        this.orderInitiatorProvider = orderInitiatorProvider;
        assert analyticsHolderProvider != null;
        this.analyticsHolderProvider = analyticsHolderProvider;
        assert offerMapperProvider != null;
        this.offerMapperProvider = offerMapperProvider;
    }

    /**
     * Java evaluates the arguments left to right, so the providers are queried in field order. If
     * any provider throws, the interactor is never constructed. Every call builds a new
     * interactor.
     */
    public OfferWithPriceInteractor create() {
        return new OfferWithPriceInteractor(this.contentIdProvider.get(), this.storyIdProvider.get(), this.schedulerProvider.get(), this.contentsRepositoryProvider.get(), this.fetchContentUseCaseProvider.get(), this.toggleFollowUseCaseProvider.get(), this.officialAccountsRepositoryProvider.get(), this.routerProvider.get(), this.orderInitiatorProvider.get(), this.analyticsHolderProvider.get(), this.offerMapperProvider.get());
    }

    /**
     * Static entry point with the same parameter order as the constructor. It returns the generic
     * Factory type, so callers get a typed OfferWithPriceInteractor provider even though the class
     * implements the raw interface.
     */
    public static dagger.internal.Factory<OfferWithPriceInteractor> create(Provider<String> contentIdProvider, Provider<String> storyIdProvider, Provider<Scheduler> schedulerProvider, Provider<ContentsRepository> contentsRepositoryProvider, Provider<FetchContentM4ByIdUseCase> fetchContentUseCaseProvider, Provider<ToggleFollowOfficialAccountUseCase> toggleFollowUseCaseProvider, Provider<OfficialAccountsRepository> officialAccountsRepositoryProvider, Provider<OfferWithPriceRouter> routerProvider, Provider<OrderInitiator> orderInitiatorProvider, Provider<OfferScreenAnalyticsHolder> analyticsHolderProvider, Provider<OfferMapper> offerMapperProvider) {
        return new OfferWithPricesPresenterFactory(contentIdProvider, storyIdProvider, schedulerProvider, contentsRepositoryProvider, fetchContentUseCaseProvider, toggleFollowUseCaseProvider, officialAccountsRepositoryProvider, routerProvider, orderInitiatorProvider, analyticsHolderProvider, offerMapperProvider);
    }
}
