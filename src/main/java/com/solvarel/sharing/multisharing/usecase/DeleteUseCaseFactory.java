/*
 * Dagger factory that supplies a new DeleteUseCase built on a UserStateRepository for each get().
 * The repository is requested from its provider only when an instance is made, so a failing
 * provider shows up at the first get() rather than at create().
 */
package com.solvarel.sharing.multisharing.usecase;

import com.solvarel.identity.UserStateRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DeleteUseCaseFactory implements Factory<DeleteUseCase> {
    private final Provider<UserStateRepository> userStateRepository;

    public DeleteUseCaseFactory(Provider<UserStateRepository> userStateRepository) {
        assert (userStateRepository != null);
        this.userStateRepository = userStateRepository;
    }

    @Override
    public DeleteUseCase get() {
        return createInstance();
    }

    public DeleteUseCase createInstance() {
        return new DeleteUseCase(userStateRepository.get());
    }

    public static Factory<DeleteUseCase> create(Provider<UserStateRepository> userStateRepository) {
        return new DeleteUseCaseFactory(userStateRepository);
    }
}
