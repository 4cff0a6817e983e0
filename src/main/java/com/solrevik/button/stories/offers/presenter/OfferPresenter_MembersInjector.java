/*
 * Dagger members injector that sets OfferPresenter's two package-visible use case fields from
 * providers. Each injection asks each provider again, so whether the presenter gets a shared or a
 * new instance depends on how that provider is scoped. injectMembers and injectOfferPresenter do
 * the same work, and create builds an instance from the two providers.
 */
package com.solrevik.button.stories.offers.presenter;

import com.solvarel.content.contentfull.FetchDynamicPromoUseCase;
import com.solvarel.content.contentfull.ToggleSubscriptionUseCase;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class OfferPresenter_MembersInjector implements MembersInjector<OfferPresenter> {
    private final Provider<ToggleSubscriptionUseCase> channelServiceProvider;
    private final Provider<FetchDynamicPromoUseCase> promoServiceProvider;

    public OfferPresenter_MembersInjector(Provider<ToggleSubscriptionUseCase> channelServiceProvider, Provider<FetchDynamicPromoUseCase> promoServiceProvider) {
        // The assert checks only when assertions are enabled; otherwise a null provider is stored
        // and fails later, at injection.
        assert channelServiceProvider != null;
        this.channelServiceProvider = channelServiceProvider;
        assert promoServiceProvider != null;
        this.promoServiceProvider = promoServiceProvider;
    }

    @Override
    public void injectMembers(OfferPresenter instance) {
        injectOfferPresenter(instance);
    }

    public static MembersInjector<OfferPresenter> create(Provider<ToggleSubscriptionUseCase> channelServiceProvider, Provider<FetchDynamicPromoUseCase> promoServiceProvider) {
        return new OfferPresenter_MembersInjector(channelServiceProvider, promoServiceProvider);
    }

    public void injectOfferPresenter(OfferPresenter instance) {
        // A null instance is rejected with NullPointerException before either provider is called.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        instance.channelService = channelServiceProvider.get();
        instance.promoService = promoServiceProvider.get();
    }
}
