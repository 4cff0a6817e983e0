/*
 * Dagger factory that builds a new SelectUseCase from a SelectConversationRepository on every
 * get(); AddUseCaseFactory has the same shape and takes the same provider type for
 * SelectConversationUsecase.
 */
package com.solvarel.sharing.multisharing.usecase;

import com.solvarel.sharing.common.SelectConversationRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SelectUseCaseFactory implements Factory<SelectUseCase> {
    private final Provider<SelectConversationRepository> selectConversationRepository;

    public SelectUseCaseFactory(Provider<SelectConversationRepository> selectConversationRepository) {
        assert (selectConversationRepository != null);
        this.selectConversationRepository = selectConversationRepository;
    }

    @Override
    public SelectUseCase get() {
        return createInstance();
    }

    public SelectUseCase createInstance() {
        // The repository is fetched per instance, so two SelectUseCase objects share it only if
        // the provider returns the same object.
        return new SelectUseCase(selectConversationRepository.get());
    }

    public static Factory<SelectUseCase> create(Provider<SelectConversationRepository> selectConversationRepository) {
        return new SelectUseCaseFactory(selectConversationRepository);
    }
}
