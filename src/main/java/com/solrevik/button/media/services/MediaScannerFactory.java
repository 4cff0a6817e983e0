/*
 * Dagger factory for MediaScanner. Each get call builds a new scanner from the provider's current
 * context, so no instance is cached here.
 */
package com.solrevik.button.media.services;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MediaScannerFactory implements Factory<MediaScanner> {

    private final Provider<Context> contextProvider;

    @Override
    public MediaScanner get() {
        // MediaScanner itself switches to the application context when one exists.
        return new MediaScanner(contextProvider.get());
    }

    public MediaScannerFactory(Provider<Context> contextProvider) {
        assert contextProvider != null;
        this.contextProvider = contextProvider;
    }

    public static Factory<MediaScanner> create(Provider<Context> contextProvider) {
        return new MediaScannerFactory(contextProvider);
    }
}
