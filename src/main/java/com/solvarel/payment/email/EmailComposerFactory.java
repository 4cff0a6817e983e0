/*
 * Supplies EmailRequiredMatcher objects for injection: one stateless shared factory, reached
 * through factory(), builds a new matcher on every get() call, so no matcher is shared between
 * callers.
 */
package com.solvarel.payment.email;

import dagger.internal.Factory;

public final class EmailComposerFactory implements Factory<EmailRequiredMatcher> {
    private static final EmailComposerFactory instance = new EmailComposerFactory();

    @Override
    public EmailRequiredMatcher get() {
        return createInstance();
    }

    public EmailRequiredMatcher createInstance() {
        return new EmailRequiredMatcher();
    }

    public static Factory<EmailRequiredMatcher> factory() {
        return instance;
    }
}
