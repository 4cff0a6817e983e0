/*
 * Supplies RemoteUpgradeUseCase, which takes no dependencies, so one stateless factory instance is
 * shared and each get() simply constructs a new use case.
 */
package com.solvarel.launch.usecases;

import dagger.internal.Factory;

public final class UpgradeUseCaseFactory implements Factory<RemoteUpgradeUseCase> {
    private static final UpgradeUseCaseFactory INSTANCE = new UpgradeUseCaseFactory();

    public RemoteUpgradeUseCase createRemoteUpgradeUseCase() {
        return new RemoteUpgradeUseCase();
    }

    public static Factory<RemoteUpgradeUseCase> create() {
        return INSTANCE;
    }

    @Override
    public RemoteUpgradeUseCase get() {
        return createRemoteUpgradeUseCase();
    }
}
