package com.solvarel.uploader;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Builds a new UploaderImpl per get() from context, repository and request holder; no members
 * injector is involved.
 */
public final class UploadNotifierFactory implements Factory<UploaderImpl> {

    private final Provider<Context> context;
    private final Provider<UploadRepository> handler;
    private final Provider<UploadRequestHolder> store;

    public UploadNotifierFactory(Provider<Context> context, Provider<UploadRepository> handler, Provider<UploadRequestHolder> store) {
        assert context != null;
        this.context = context;
        assert handler != null;
        this.handler = handler;
        assert store != null;
        this.store = store;
    }

    public UploaderImpl createInstance() {
        // Providers are called on every build, so their scoping decides whether the repository and
        // holder are shared.
        return new UploaderImpl(context.get(), handler.get(), store.get());
    }

    public static Factory<UploaderImpl> create(Provider<Context> context, Provider<UploadRepository> handler, Provider<UploadRequestHolder> store) {
        return new UploadNotifierFactory(context, handler, store);
    }

    @Override
    public UploaderImpl get() {
        return createInstance();
    }
}
