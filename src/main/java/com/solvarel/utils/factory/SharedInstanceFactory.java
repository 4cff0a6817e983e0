package com.solvarel.utils.factory;

import dagger.internal.Factory;

/**
 * One shared factory, but each call builds a new EmailFormHelper and nothing is cached.
 */
public final class SharedInstanceFactory implements Factory<EmailFormHelper> {
    private static final SharedInstanceFactory instance = new SharedInstanceFactory();

    @Override
    public EmailFormHelper get() {
        return createInstance();
    }

    public EmailFormHelper createInstance() {
        return new EmailFormHelper();
    }

    public static Factory<EmailFormHelper> getInstance() {
        return instance;
    }
}
