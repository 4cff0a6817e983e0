/*
 * Fills the five injected fields of an AboutLayout from their providers. The constructor or create
 * captures the providers once. Each injectMembers call delegates to injectLayout, which calls
 * get() on every provider again and assigns the result. Because values are fetched per injection,
 * whether two layouts share an instance depends only on what each provider returns.
 */
package com.solvarel.about;

import com.solvarel.analytics.core.AnalyticsService;
import com.solvarel.identity.IdentityRepository;
import com.solvarel.repositories.MainUserRepository;
import com.solvarel.xmpp.providers.ConnectionSource;
import com.solvarel.xmpp.repositories.UserAccountRepository;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AboutMembersInjector implements MembersInjector<AboutLayout> {
  private final Provider<AnalyticsService> analytics;

  private final Provider<IdentityRepository> identity;

  private final Provider<UserAccountRepository> xmppConnection;

  private final Provider<ConnectionSource> xmppProviders;

  private final Provider<MainUserRepository> repository;

  public AboutMembersInjector(
      Provider<AnalyticsService> analytics,
      Provider<IdentityRepository> identity,
      Provider<UserAccountRepository> xmppConnection,
      Provider<ConnectionSource> xmppProviders,
      Provider<MainUserRepository> repository) {
    // These asserts run only when assertions are enabled; otherwise a null provider is stored and
    // fails later with a NullPointerException inside injectLayout.
    assert analytics != null;
    this.analytics = analytics;
    assert identity != null;
    this.identity = identity;
    assert xmppConnection != null;
    this.xmppConnection = xmppConnection;
    assert xmppProviders != null;
    this.xmppProviders = xmppProviders;
    assert repository != null;
    this.repository = repository;
  }

  public static MembersInjector<AboutLayout> create(
      Provider<AnalyticsService> analytics,
      Provider<IdentityRepository> identity,
      Provider<UserAccountRepository> xmppConnection,
      Provider<ConnectionSource> xmppProviders,
      Provider<MainUserRepository> repository) {
    return new AboutMembersInjector(analytics, identity, xmppConnection, xmppProviders, repository);
  }

  @Override
  public void injectMembers(AboutLayout instance) {
    injectLayout(instance);
  }

  public void injectLayout(AboutLayout instance) {
    // A null layout is rejected before any provider is read, so no get() runs for it.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Fields are set in declaration order; if a provider throws, the fields before it are already
    // set and the later ones stay untouched.
    instance.analytics = analytics.get();
    instance.identity = identity.get();
    instance.xmppConnection = xmppConnection.get();
    instance.xmppProviders = xmppProviders.get();
    instance.repository = repository.get();
  }
}
