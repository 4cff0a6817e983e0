/*
 * Dagger factory that builds a new ShareOfferAnalyticsUseCase on each get(), fetching its
 * ContentCache from the provider at that moment. create() makes a separate factory per call, and
 * whether caches are shared depends only on the provider.
 */
package com.solvarel.sharing.multisharing.usecase;

import com.solvarel.content.repositories.cache.ContentCache;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ContentUseCaseFactory implements Factory<ShareOfferAnalyticsUseCase> {
    private final Provider<ContentCache> contentCache;

    public ContentUseCaseFactory(Provider<ContentCache> contentCache) {
        assert (contentCache != null);
        this.contentCache = contentCache;
    }

    @Override
    public ShareOfferAnalyticsUseCase get() {
        return createInstance();
    }

    public ShareOfferAnalyticsUseCase createInstance() {
        return new ShareOfferAnalyticsUseCase(contentCache.get());
    }

    public static Factory<ShareOfferAnalyticsUseCase> create(Provider<ContentCache> contentCache) {
        return new ContentUseCaseFactory(contentCache);
    }
}
