/*
 * Assembles ContentManager for Dagger from six providers: an Android Context, the ContentfulApi, a
 * TokenService, an IdentityRepository, an MgmOfferRepository and a BuildProvider. Each get()
 * constructs a new manager with these values in that order. It then runs the members injector over
 * the manager, so field injection follows constructor injection.
 */
package com.solvarel.content.factories;

import android.content.Context;

import com.solvarel.common.android.BuildProvider;
import com.solvarel.content.contentfull.ContentManager;
import com.solvarel.content.contentfull.ContentfulApi;
import com.solvarel.identity.IdentityRepository;
import com.solvarel.identity.token.TokenService;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class ContentManagerFactory implements Factory<ContentManager> {
  private final MembersInjector<ContentManager> membersInjector;
  private final Provider<Context> context;
  private final Provider<ContentfulApi> contentfulApi;
  /**
   * Provides the TokenService, passed third to the ContentManager constructor.
   */
  private final Provider<TokenService> identityInfo;
  /**
   * Provides the IdentityRepository, passed fourth.
   */
  private final Provider<IdentityRepository> identitySession;
  /**
   * Provides the MgmOfferRepository, passed fifth. NoArgFactory in this package is a Factory of
   * this type.
   */
  private final Provider<MgmOfferRepository> nestedProvider;
  /**
   * Provides the BuildProvider, passed sixth and last.
   */
  private final Provider<BuildProvider> buildProvider;

  public ContentManagerFactory(MembersInjector<ContentManager> membersInjector,
      Provider<Context> context,
      Provider<ContentfulApi> contentfulApi,
      Provider<TokenService> identityInfo,
      Provider<IdentityRepository> identitySession,
      Provider<MgmOfferRepository> nestedProvider,
      Provider<BuildProvider> buildProvider) {
    // Each assert checks its provider only when assertions are enabled. Otherwise a null provider
    // is stored and fails with a NullPointerException in createContentManager().
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert context != null;
    this.context = context;
    assert contentfulApi != null;
    this.contentfulApi = contentfulApi;
    assert identityInfo != null;
    this.identityInfo = identityInfo;
    assert identitySession != null;
    this.identitySession = identitySession;
    assert nestedProvider != null;
    this.nestedProvider = nestedProvider;
    assert buildProvider != null;
    this.buildProvider = buildProvider;
  }

  @Override
  public ContentManager get() {
    return createContentManager();
  }

  public ContentManager createContentManager() {
    // Arguments are evaluated left to right, so the Context provider is called first and the
    // BuildProvider last. The members injector then receives the fully constructed manager, and
    // injectMembers returns that same object.
    return MembersInjectors.injectMembers(membersInjector, new ContentManager(context.get(), contentfulApi.get(), identityInfo.get(), identitySession.get(), nestedProvider.get(), buildProvider.get()));
  }

  public static Factory<ContentManager> create(MembersInjector<ContentManager> membersInjector,
      Provider<Context> context,
      Provider<ContentfulApi> contentfulApi,
      Provider<TokenService> identityInfo,
      Provider<IdentityRepository> identitySession,
      Provider<MgmOfferRepository> nestedProvider,
      Provider<BuildProvider> buildProvider) {
    return new ContentManagerFactory(membersInjector, context, contentfulApi, identityInfo, identitySession, nestedProvider, buildProvider);
  }
}
