package com.solvarel.onboarding.utils;

import com.solvarel.common.android.BuildProvider;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Implementation of the {@link Factory} interface dedicated to creating
 * instances of the {@link MsisdnValidatorImpl} class
 */
public final class MsisdnValidatorFactory implements Factory<MsisdnValidatorImpl> {
    private final Provider<BuildProvider> buildProvider;

    /**
     * Instantiates a new instance of the {@link MsisdnValidatorFactory} class
     *
     * @param buildProvider the provider of the {@link BuildProvider} instance
     */
    public MsisdnValidatorFactory(Provider<BuildProvider> buildProvider) {
        // This check runs only with assertions enabled; otherwise a null provider fails later in
        // get().
        assert buildProvider != null;
        this.buildProvider = buildProvider;
    }

    @Override
    public MsisdnValidatorImpl get() {
        // Each call builds a new validator, which reads the build type from the BuildProvider on
        // every validation.
        return new MsisdnValidatorImpl(buildProvider.get());
    }

    /**
     * Creates a new instance of the {@link MsisdnValidatorFactory} class
     *
     * @param buildProvider the provider of the {@link BuildProvider} instance
     * @return a new instance of the {@link MsisdnValidatorFactory} class
     */
    public static Factory<MsisdnValidatorImpl> create(Provider<BuildProvider> buildProvider) {
        return new MsisdnValidatorFactory(buildProvider);
    }

}
