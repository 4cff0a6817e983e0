/*
 * Builds a new ConsentsKeyProviderImpl around the Context from its provider on each get().
 * create() returns the factory typed for the implementation class rather than for the
 * ConsentsKeyProvider interface.
 */
package com.solvarel.consents.providers;

import android.content.Context;

import javax.inject.Provider;

public final class ConsentsKeyProviderFactory implements dagger.internal.Factory

	{@Override public Object get()
	    {return newInstance();}

    private final Provider<Context> context;

    public ConsentsKeyProviderFactory(Provider<Context> context) {

	    assert context != null;
        this.context = context;
    }

    public ConsentsKeyProviderImpl newInstance() {
            return new ConsentsKeyProviderImpl(context.get());
    }

    public static dagger.internal.Factory<ConsentsKeyProviderImpl> create(Provider<Context> context) {
        return new ConsentsKeyProviderFactory( context);
    }
}
