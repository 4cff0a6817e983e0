package com.solvarel.payment.email;

import dagger.internal.Factory;

/**
 * One shared instance serves all callers, but each get() returns a fresh EmailBuilder, so callers
 * never share a builder through this factory.
 */
public final class EmailBuilderFactory implements Factory<EmailBuilder> {
    private static final EmailBuilderFactory instance = new EmailBuilderFactory();

    @Override
    public EmailBuilder get() {
        return createInstance();
    }

    public EmailBuilder createInstance() {
        return new EmailBuilder();
    }

    public static Factory<EmailBuilder> factory() {
        return instance;
    }
}
