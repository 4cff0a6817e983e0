/*
 * Fills the two use-case fields of an UploadService that was created elsewhere, taking one value
 * from each provider per call. injectMembers is the interface entry point and only forwards to
 * injectFields.
 */
package com.solvarel.uploader;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class UploadServiceMembersInjector implements MembersInjector<UploadService> {
    private final Provider<SendUploadUseCase> sendUploadUseCaseProvider;
    private final Provider<SendAvatarUseCase> sendAvatarUseCaseProvider;

    public UploadServiceMembersInjector(Provider<SendUploadUseCase> sendUploadUseCaseProvider, Provider<SendAvatarUseCase> sendAvatarUseCaseProvider) {
        assert sendUploadUseCaseProvider != null;
        this.sendUploadUseCaseProvider = sendUploadUseCaseProvider;
        assert sendAvatarUseCaseProvider != null;
        this.sendAvatarUseCaseProvider = sendAvatarUseCaseProvider;
    }

    public static MembersInjector<UploadService> create(Provider<SendUploadUseCase> sendUploadUseCaseProvider, Provider<SendAvatarUseCase> sendAvatarUseCaseProvider) {
        return new UploadServiceMembersInjector(sendUploadUseCaseProvider, sendAvatarUseCaseProvider);
    }

    @Override
    public void injectMembers(UploadService instance) {
        injectFields(instance);
    }

    public void injectFields(UploadService instance) {
        // A null instance is rejected with an explicit message before any provider is read, so a
        // bad call touches no provider.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // The fields are assigned directly, so they must not be private.
        instance.sendUploadUseCase = sendUploadUseCaseProvider.get();
        instance.sendAvatarUseCase = sendAvatarUseCaseProvider.get();
    }
}
