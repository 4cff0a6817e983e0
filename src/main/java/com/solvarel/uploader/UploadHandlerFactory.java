/*
 * Creates an UploadRepository from a DAO, a Reactive scheduler, an Android Context and a
 * TimeProvider, each read from its provider on every get call. No members injection runs, so the
 * repository receives all of its dependencies through its constructor.
 */
package com.solvarel.uploader;

import android.content.Context;

import com.solvarel.common.TimeProvider;
import com.solvarel.db.upload.UploadDao;

import dagger.internal.Factory;

import io.reactivex.Scheduler;

import javax.inject.Provider;

public final class UploadHandlerFactory implements Factory<UploadRepository> {
    private final Provider<UploadDao> uploadDaoProvider;
    private final Provider<Scheduler> scheduler;
    private final Provider<Context> context;
    private final Provider<TimeProvider> timeProviderProvider;

    public UploadHandlerFactory(Provider<UploadDao> uploadDaoProvider, Provider<Scheduler> scheduler, Provider<Context> context, Provider<TimeProvider> timeProviderProvider) {
        assert uploadDaoProvider != null;
        this.uploadDaoProvider = uploadDaoProvider;
        assert scheduler != null;
        this.scheduler = scheduler;
        assert context != null;
        this.context = context;
        assert timeProviderProvider != null;
        this.timeProviderProvider = timeProviderProvider;
    }

    public UploadRepository createInstance() {
        // Whether repositories share the DAO, scheduler or context depends only on what each
        // provider returns. This factory adds no caching of its own.
        return new UploadRepository(uploadDaoProvider.get(), scheduler.get(), context.get(), timeProviderProvider.get());
    }

    public static Factory<UploadRepository> create(Provider<UploadDao> uploadDaoProvider, Provider<Scheduler> scheduler, Provider<Context> context, Provider<TimeProvider> timeProviderProvider) {
        return new UploadHandlerFactory(uploadDaoProvider, scheduler, context, timeProviderProvider);
    }

    @Override
    public UploadRepository get() {
        return createInstance();
    }
}
