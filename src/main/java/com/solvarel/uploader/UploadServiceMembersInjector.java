package com.solvarel.uploader;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class UploadServiceMembersInjector implements MembersInjector<UploadService> {
    private final Provider<SendUploadUseCase> uploadQueue;
    private final Provider<SendAvatarUseCase> notifier;

    public UploadServiceMembersInjector(Provider<SendUploadUseCase> uploadQueue, Provider<SendAvatarUseCase> notifier) {
        assert uploadQueue != null;
        this.uploadQueue = uploadQueue;
        assert notifier != null;
        this.notifier = notifier;
    }

    public static MembersInjector<UploadService> create(Provider<SendUploadUseCase> uploadQueue, Provider<SendAvatarUseCase> notifier) {
        return new UploadServiceMembersInjector(uploadQueue, notifier);
    }

    @Override
    public void injectMembers(UploadService instance) {
        injectFields(instance);
    }

    /**
     * Throws on null instead of injecting, and calls each provider once, upload first, then
     * avatar.
     */
    public void injectFields(UploadService instance) {
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // Go by the types, not the provider names: uploadQueue fills sendUploadUseCase and
        // notifier fills sendAvatarUseCase.
        instance.sendUploadUseCase = uploadQueue.get();
        instance.sendAvatarUseCase = notifier.get();
    }
}
