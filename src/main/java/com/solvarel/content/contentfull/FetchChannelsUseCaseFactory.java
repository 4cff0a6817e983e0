/*
 * Connects two providers to FetchChannelsUseCase's constructor. The static create builds the
 * factory, and get delegates to newInstance, so both paths construct the use case the same way.
 */
package com.solvarel.content.contentfull;

import javax.inject.Provider;

/**
 * Supplies a new FetchChannelsUseCase on each get(), taking both use cases from their providers at
 * that moment rather than when the factory is created.
 */
public final class FetchChannelsUseCaseFactory implements dagger.internal.Factory<FetchChannelsUseCase> {
  private final Provider<FetchChannelsOnlyUseCase> fetchChannelsOnlyUseCase;
  private final Provider<FetchDailyOffersUseCase> fetchDailyOffersUseCase;

  public FetchChannelsUseCaseFactory(Provider<FetchChannelsOnlyUseCase> fetchChannelsOnlyUseCase,
      Provider<FetchDailyOffersUseCase> fetchDailyOffersUseCase) {
    // These asserts run only when the JVM has assertions enabled. Otherwise a null provider is
    // accepted here and fails later in newInstance with a NullPointerException.
    assert fetchChannelsOnlyUseCase != null;
    this.fetchChannelsOnlyUseCase = fetchChannelsOnlyUseCase;
    assert fetchDailyOffersUseCase != null;
    this.fetchDailyOffersUseCase = fetchDailyOffersUseCase;
  }

  @Override
  public FetchChannelsUseCase get() {
    return newInstance();
  }

  public FetchChannelsUseCase newInstance() {
    return new FetchChannelsUseCase(fetchChannelsOnlyUseCase.get(), fetchDailyOffersUseCase.get());
  }

  public static dagger.internal.Factory<FetchChannelsUseCase> create(
      Provider<FetchChannelsOnlyUseCase> fetchChannelsOnlyUseCase,
      Provider<FetchDailyOffersUseCase> fetchDailyOffersUseCase) {
    return new FetchChannelsUseCaseFactory(fetchChannelsOnlyUseCase, fetchDailyOffersUseCase);
  }
}
