/*
 * Wires LorroviaInstrumentation into a Dagger graph through the static create() or the
 * constructor, both keeping only an Application provider that is not read until get() or
 * newInstance() runs.
 */
package com.solvarel.instrumentations;

import android.app.Application;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * This produces a LorroviaInstrumentation, and each get() builds a new one from the provided
 * Application with no caching.
 */
public final class ApplicationHandlerFactory
    implements Factory<LorroviaInstrumentation>
{

    private final Provider<Application> applicationProvider;

    public ApplicationHandlerFactory(Provider<Application> applicationProvider) {
        assert applicationProvider != null;
        this.applicationProvider = applicationProvider;
    }

    /**
     * get() only forwards here, so direct callers and Dagger both pull the Application from the
     * provider on each call.
     */
    public LorroviaInstrumentation newInstance() {
        return new LorroviaInstrumentation(applicationProvider.get());
    }

    public static Factory<LorroviaInstrumentation> create(Provider<Application> applicationProvider) {
        return new ApplicationHandlerFactory(applicationProvider);
    }

    @Override
    public LorroviaInstrumentation get() {
        return newInstance();
    }

}
