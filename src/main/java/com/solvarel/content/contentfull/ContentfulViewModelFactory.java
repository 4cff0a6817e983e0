/*
 * Builds EnsureOfferUseCase instances from a Context and a FetchOfferUseCase. Both are read from
 * providers on every get() through create(), so each call returns a new use case.
 */
package com.solvarel.content.contentfull;

import android.content.Context;

import javax.inject.Provider;

public final class ContentfulViewModelFactory implements dagger.internal.Factory {
    private final Provider<Context> contextProvider;

    private final Provider<FetchOfferUseCase> fetchOfferUseCaseProvider;

    @Override
    public Object get() {
        return create();
    }

    public ContentfulViewModelFactory(Provider<Context> contextProvider, Provider<FetchOfferUseCase> fetchOfferUseCaseProvider) {
        assert contextProvider != null;
        this.contextProvider = contextProvider;
        assert fetchOfferUseCaseProvider != null;
        this.fetchOfferUseCaseProvider = fetchOfferUseCaseProvider;
    }

    public EnsureOfferUseCase create() {
        // The Context is read before the FetchOfferUseCase. The constructor's asserts check both
        // providers only when assertions are enabled.
        return new EnsureOfferUseCase(this.contextProvider.get(), this.fetchOfferUseCaseProvider.get());
    }

    public static dagger.internal.Factory<EnsureOfferUseCase> create(Provider<Context> contextProvider, Provider<FetchOfferUseCase> fetchOfferUseCaseProvider) {
        return new ContentfulViewModelFactory(contextProvider, fetchOfferUseCaseProvider);
    }
}
