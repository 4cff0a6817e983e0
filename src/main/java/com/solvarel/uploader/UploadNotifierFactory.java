/*
 * Constructs an UploaderImpl from a Context, an UploadRepository and an UploadRequestHolder, with
 * no members injection step. Each get call goes through createInstance and builds a new
 * UploaderImpl, reading each dependency from its provider at that moment.
 */
package com.solvarel.uploader;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class UploadNotifierFactory implements Factory<UploaderImpl> {

    private final Provider<Context> context;
    private final Provider<UploadRepository> uploadRepositoryProvider;
    private final Provider<UploadRequestHolder> uploadRequestHolderProvider;

    public UploadNotifierFactory(Provider<Context> context, Provider<UploadRepository> uploadRepositoryProvider, Provider<UploadRequestHolder> uploadRequestHolderProvider) {
        assert context != null;
        this.context = context;
        assert uploadRepositoryProvider != null;
        this.uploadRepositoryProvider = uploadRepositoryProvider;
        assert uploadRequestHolderProvider != null;
        this.uploadRequestHolderProvider = uploadRequestHolderProvider;
    }

    public UploaderImpl createInstance() {
        // Dependencies are resolved here instead of in the constructor. A factory can therefore be
        // created before the objects it needs are available, and only get forces them.
        return new UploaderImpl(context.get(), uploadRepositoryProvider.get(), uploadRequestHolderProvider.get());
    }

    public static Factory<UploaderImpl> create(Provider<Context> context, Provider<UploadRepository> uploadRepositoryProvider, Provider<UploadRequestHolder> uploadRequestHolderProvider) {
        return new UploadNotifierFactory(context, uploadRepositoryProvider, uploadRequestHolderProvider);
    }

    @Override
    public UploaderImpl get() {
        return createInstance();
    }
}
