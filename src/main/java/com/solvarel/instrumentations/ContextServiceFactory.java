/*
 * Supplies GlideInstrumentation to a Dagger graph; unlike the Application-based factories here it
 * depends on a Context provider, read fresh in newInstance() each time get() runs.
 */
package com.solvarel.instrumentations;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ContextServiceFactory
    implements Factory<GlideInstrumentation>
{

    private final Provider<Context> contextProvider;

    public ContextServiceFactory(Provider<Context> contextProvider) {
        // Only enforced with Java assertions enabled; otherwise a null provider surfaces as an
        // error on the first get().
        assert contextProvider != null;
        this.contextProvider = contextProvider;
    }

    public GlideInstrumentation newInstance() {
        return new GlideInstrumentation(contextProvider.get());
    }

    public static Factory<GlideInstrumentation> create(Provider<Context> contextProvider) {
        return new ContextServiceFactory(contextProvider);
    }

    @Override
    public GlideInstrumentation get() {
        return newInstance();
    }

}
