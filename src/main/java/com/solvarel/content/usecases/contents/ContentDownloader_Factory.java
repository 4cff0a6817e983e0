/*
 * Builds ContentDownloader for the dependency graph from an OkHttpClient, a resource provider, an
 * identity manager, a build provider and a members injector. Each get() constructs a new
 * downloader from fresh provider values. The members injector then fills any injectable members
 * before the same object is returned.
 */
package com.solvarel.content.usecases.contents;

import com.solvarel.common.android.BuildProvider;
import com.solvarel.identity.IdentityManager;
import com.solvarel.providers.ResourceProvider;
import okhttp3.OkHttpClient;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

/**
 * Builds a new ContentDownloader on every get(), then injects its members.
 */
public final class ContentDownloader_Factory implements Factory<ContentDownloader> {
  /**
   * Runs on each new downloader after its constructor, so injected members are not yet set while
   * the constructor runs.
   */
  private final MembersInjector<ContentDownloader> membersInjector;
  private final Provider<OkHttpClient> okHttpClient;
  private final Provider<ResourceProvider> resourceProvider;
  private final Provider<IdentityManager> identityManager;
  private final Provider<BuildProvider> buildProvider;

  public ContentDownloader_Factory(MembersInjector<ContentDownloader> membersInjector, Provider<OkHttpClient> okHttpClient, Provider<ResourceProvider> resourceProvider, Provider<IdentityManager> identityManager, Provider<BuildProvider> buildProvider) {
    // Like the asserts below it, this runs only with JVM assertions enabled.
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert okHttpClient != null;
    this.okHttpClient = okHttpClient;
    assert resourceProvider != null;
    this.resourceProvider = resourceProvider;
    assert identityManager != null;
    this.identityManager = identityManager;
    assert buildProvider != null;
    this.buildProvider = buildProvider;
  }

  @Override
  public ContentDownloader get() {
    // Whether downloaders share one OkHttpClient, and with it its connection pool, depends on the
    // provider's scope, since get() asks for a client each time.
    return MembersInjectors.injectMembers(membersInjector, new ContentDownloader(okHttpClient.get(), resourceProvider.get(), identityManager.get(), buildProvider.get()));
  }

  public static Factory<ContentDownloader> create(MembersInjector<ContentDownloader> membersInjector, Provider<OkHttpClient> okHttpClient, Provider<ResourceProvider> resourceProvider, Provider<IdentityManager> identityManager, Provider<BuildProvider> buildProvider) {
    return new ContentDownloader_Factory(membersInjector, okHttpClient, resourceProvider, identityManager, buildProvider);
  }
}
