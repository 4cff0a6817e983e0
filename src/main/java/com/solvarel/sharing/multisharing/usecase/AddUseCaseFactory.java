/*
 * Dagger factory that builds a new SelectConversationUsecase around a SelectConversationRepository
 * on every get(), reading the repository from its provider each time. SelectUseCaseFactory takes
 * the same provider type, so whether the two use cases share one repository depends on how that
 * provider is bound.
 */
package com.solvarel.sharing.multisharing.usecase;

import com.solvarel.sharing.common.SelectConversationRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AddUseCaseFactory implements Factory<SelectConversationUsecase> {
    private final Provider<SelectConversationRepository> selectConversationRepository;

    public AddUseCaseFactory(Provider<SelectConversationRepository> selectConversationRepository) {
        assert (selectConversationRepository != null);
        this.selectConversationRepository = selectConversationRepository;
    }

    @Override
    public SelectConversationUsecase get() {
        return createInstance();
    }

    public SelectConversationUsecase createInstance() {
        return new SelectConversationUsecase(selectConversationRepository.get());
    }

    public static Factory<SelectConversationUsecase> create(Provider<SelectConversationRepository> selectConversationRepository) {
        return new AddUseCaseFactory(selectConversationRepository);
    }
}
