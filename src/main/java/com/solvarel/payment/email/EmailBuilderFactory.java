package com.solvarel.payment.email;

import dagger.internal.Factory;

/**
 * One shared instance serves all callers, but each get() returns a fresh EmailValidator, so callers
 * never share a builder through this factory.
 */
public final class EmailBuilderFactory implements Factory<EmailValidator> {
    private static final EmailBuilderFactory instance = new EmailBuilderFactory();

    @Override
    public EmailValidator get() {
        return createInstance();
    }

    public EmailValidator createInstance() {
        return new EmailValidator();
    }

    public static Factory<EmailValidator> factory() {
        return instance;
    }
}
