package com.solvarel.onboarding.utils;

import com.solvarel.localization.InMemoryCountryRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Implementation of the {@link Factory} interface dedicated to creating instances of the
 * {@link CountryDetectionService} class
 */
public final class CountryDetectionServiceFactory implements Factory<CountryDetectionService> {
    /**
     * A single repository provider is asked once per get(), and each get() builds a separate
     * service with its own cache.
     */
    private final Provider<InMemoryCountryRepository> localizationRepository;

    /**
     * Instantiates a new instance of the {@link CountryDetectionServiceFactory} class
     *
     * @param localizationRepository the provider of the {@link InMemoryCountryRepository} instance
     */
    public CountryDetectionServiceFactory(Provider<InMemoryCountryRepository> localizationRepository) {
        assert localizationRepository != null;
        this.localizationRepository = localizationRepository;
    }

    @Override
    public CountryDetectionService get() {
        // A null repository from the provider is rejected by the CountryDetectionService
        // constructor.
        return new CountryDetectionService(localizationRepository.get());
    }

    /**
     * Creates a new instance of the {@link CountryDetectionServiceFactory} class
     *
     * @param localizationRepository the provider of the {@link InMemoryCountryRepository} instance
     * @return a new instance of the {@link CountryDetectionServiceFactory} class
     */
    public static Factory<CountryDetectionService> create(
            Provider<InMemoryCountryRepository> localizationRepository) {
        return new CountryDetectionServiceFactory(localizationRepository);
    }
}
