/*
 * Builds GetChannelsUseCaseImpl for the dependency graph; unlike the factories that take a
 * MembersInjector, it does no members injection and returns the constructed object as is.
 */
package com.solvarel.content.usecases.channels;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Builds a new GetChannelsUseCaseImpl on every get() from the remote and the local channels use cases.
 */
public final class GetChannelsUseCaseImpl_Factory implements Factory<GetChannelsUseCaseImpl> {
  private final Provider<FetchChannelsUseCase> fetchChannelsUseCase;
  private final Provider<LocalChannelsUseCase> localChannelsUseCase;

  public GetChannelsUseCaseImpl_Factory(Provider<FetchChannelsUseCase> fetchChannelsUseCase, Provider<LocalChannelsUseCase> localChannelsUseCase) {
    assert fetchChannelsUseCase != null;
    this.fetchChannelsUseCase = fetchChannelsUseCase;
    assert localChannelsUseCase != null;
    this.localChannelsUseCase = localChannelsUseCase;
  }

  @Override
  public GetChannelsUseCaseImpl get() {
    // The remote use case is obtained before the local one, and if either provider throws, no
    // instance is built. Whether the two are new or shared objects depends only on the providers.
    return new GetChannelsUseCaseImpl(fetchChannelsUseCase.get(), localChannelsUseCase.get());
  }

  public static Factory<GetChannelsUseCaseImpl> create(Provider<FetchChannelsUseCase> fetchChannelsUseCase, Provider<LocalChannelsUseCase> localChannelsUseCase) {
    return new GetChannelsUseCaseImpl_Factory(fetchChannelsUseCase, localChannelsUseCase);
  }
}
