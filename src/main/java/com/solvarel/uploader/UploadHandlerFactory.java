package com.solvarel.uploader;

import android.content.Context;

import com.solvarel.common.TimeProvider;
import com.solvarel.db.upload.UploadDao;

import dagger.internal.Factory;

import io.reactivex.Scheduler;

import javax.inject.Provider;

/**
 * Produces a new UploadRepository per get(); there is no members injector, so only constructor
 * arguments are supplied.
 */
public final class UploadHandlerFactory implements Factory<UploadRepository> {
    private final Provider<UploadDao> database;
    private final Provider<Scheduler> scheduler;
    private final Provider<Context> context;
    private final Provider<TimeProvider> settings;

    public UploadHandlerFactory(Provider<UploadDao> database, Provider<Scheduler> scheduler, Provider<Context> context, Provider<TimeProvider> settings) {
        assert database != null;
        this.database = database;
        assert scheduler != null;
        this.scheduler = scheduler;
        assert context != null;
        this.context = context;
        assert settings != null;
        this.settings = settings;
    }

    public UploadRepository createInstance() {
        // The arguments are positional and must follow the UploadRepository constructor: dao, y,
        // context, then TimeProvider.
        return new UploadRepository(database.get(), scheduler.get(), context.get(), settings.get());
    }

    public static Factory<UploadRepository> create(Provider<UploadDao> database, Provider<Scheduler> scheduler, Provider<Context> context, Provider<TimeProvider> settings) {
        return new UploadHandlerFactory(database, scheduler, context, settings);
    }

    @Override
    public UploadRepository get() {
        return createInstance();
    }
}
