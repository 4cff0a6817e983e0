/*
 * Supplies FormatMuteDateUseCaseImpl objects built from an Android Context. get forwards to
 * createInstance, so each call constructs a new instance and reads the context provider again.
 * Only the Context is needed, and no members injection follows.
 */
package com.solvarel.userprofile.usecase;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class UserProfileRepositoryFactory implements Factory<FormatMuteDateUseCaseImpl> {
    private final Provider<Context> context;

    public UserProfileRepositoryFactory(Provider<Context> context) {
        assert context != null;
        this.context = context;
    }

    @Override
    public FormatMuteDateUseCaseImpl get() {
        return createInstance();
    }

    public FormatMuteDateUseCaseImpl createInstance() {
        return new FormatMuteDateUseCaseImpl(context.get());
    }

    public static Factory<FormatMuteDateUseCaseImpl> create(Provider<Context> context) {
        return new UserProfileRepositoryFactory(context);
    }
}
