/*
 * Builds LoadChannelFeedsUseCaseImpl for the dependency graph from a members injector and six
 * providers: the official accounts API, three feed mappers, the identity manager and the build
 * provider. The constructor only stores them. Each get() pulls one value from every provider,
 * builds the use case and passes it through the members injector before returning it. Nothing is
 * cached here, so each get() yields a new use case.
 */
package com.solvarel.content.usecases.channels;

import com.solvarel.common.android.BuildProvider;
import com.solvarel.content.model.network.OfficialAccountsApi;
import com.solvarel.content.usecases.feeds.FeedItemsMapper;
import com.solvarel.content.usecases.feeds.FeedWidgetsMapper;
import com.solvarel.content.usecases.feeds.FeedsMapper;
import com.solvarel.identity.IdentityManager;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

/**
 * Builds a new LoadChannelFeedsUseCaseImpl on every get(), then injects its members.
 */
public final class LoadChannelFeedsUseCaseImpl_Factory implements Factory<LoadChannelFeedsUseCaseImpl> {
  /**
   * Applied to every instance get() builds, after its construction.
   */
  private final MembersInjector<LoadChannelFeedsUseCaseImpl> membersInjector;
  private final Provider<OfficialAccountsApi> officialAccountsApi;
  private final Provider<FeedsMapper> feedsMapper;
  private final Provider<FeedItemsMapper> feedItemsMapper;
  private final Provider<FeedWidgetsMapper> feedWidgetsMapper;
  private final Provider<IdentityManager> identityManager;
  private final Provider<BuildProvider> buildProvider;

  public LoadChannelFeedsUseCaseImpl_Factory(MembersInjector<LoadChannelFeedsUseCaseImpl> membersInjector, Provider<OfficialAccountsApi> officialAccountsApi, Provider<FeedsMapper> feedsMapper, Provider<FeedItemsMapper> feedItemsMapper, Provider<FeedWidgetsMapper> feedWidgetsMapper, Provider<IdentityManager> identityManager, Provider<BuildProvider> buildProvider) {
    // Assertions are off unless the JVM enables them, so in a normal run a null provider is stored
    // without complaint and surfaces only as a NullPointerException when get() dereferences it.
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert officialAccountsApi != null;
    this.officialAccountsApi = officialAccountsApi;
    assert feedsMapper != null;
    this.feedsMapper = feedsMapper;
    assert feedItemsMapper != null;
    this.feedItemsMapper = feedItemsMapper;
    assert feedWidgetsMapper != null;
    this.feedWidgetsMapper = feedWidgetsMapper;
    assert identityManager != null;
    this.identityManager = identityManager;
    assert buildProvider != null;
    this.buildProvider = buildProvider;
  }

  @Override
  public LoadChannelFeedsUseCaseImpl get() {
    // Arguments are evaluated left to right, so the providers are asked in the constructor's
    // order. A throwing provider stops the call before the use case exists and before any later
    // provider is asked.
    return MembersInjectors.injectMembers(membersInjector, new LoadChannelFeedsUseCaseImpl(officialAccountsApi.get(), feedsMapper.get(), feedItemsMapper.get(), feedWidgetsMapper.get(), identityManager.get(), buildProvider.get()));
  }

  public static Factory<LoadChannelFeedsUseCaseImpl> create(MembersInjector<LoadChannelFeedsUseCaseImpl> membersInjector, Provider<OfficialAccountsApi> officialAccountsApi, Provider<FeedsMapper> feedsMapper, Provider<FeedItemsMapper> feedItemsMapper, Provider<FeedWidgetsMapper> feedWidgetsMapper, Provider<IdentityManager> identityManager, Provider<BuildProvider> buildProvider) {
    return new LoadChannelFeedsUseCaseImpl_Factory(membersInjector, officialAccountsApi, feedsMapper, feedItemsMapper, feedWidgetsMapper, identityManager, buildProvider);
  }
}
