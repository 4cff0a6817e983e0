/*
 * Fills the presenter of the deep link activity. Each injectMembers call takes a presenter from
 * the provider and writes it into the public field that backs the Kotlin lateinit property.
 */
package com.solvarel.mgm.invite.deeplink;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Sets the presenter of a {@link SocialDeepLinkActivity}.
 */
public final class SocialDeepLinkMembersInjector implements MembersInjector<SocialDeepLinkActivity> {
  private final Provider<DeepLinkPresenter> presenterProvider;

  public SocialDeepLinkMembersInjector(Provider<DeepLinkPresenter> presenterProvider) {
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<SocialDeepLinkActivity> createMembersInjector(Provider<DeepLinkPresenter> presenterProvider) {
    return new SocialDeepLinkMembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(SocialDeepLinkActivity instance) {
    // A null activity fails here with a clear message rather than at the field write.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.presenter = presenterProvider.get();
  }
}
