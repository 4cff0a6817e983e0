/*
 * Injects the browser fragment's single field: injectMembers forwards to injectBrowser, which
 * rejects a null fragment and then stores a freshly read analytics value.
 */
package com.solvarel.browser;

import com.solvarel.analytics.core.AnalyticsService;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BrowserMembersInjector implements MembersInjector<VeonBrowserFragment> {
  private final Provider<AnalyticsService> analytics;

  public BrowserMembersInjector(Provider<AnalyticsService> analytics) {
    assert analytics != null;
    this.analytics = analytics;
  }

  public static MembersInjector<VeonBrowserFragment> create(Provider<AnalyticsService> analytics) {
    return new BrowserMembersInjector(analytics);
  }

  @Override
  public void injectMembers(VeonBrowserFragment instance) {
    injectBrowser(instance);
  }

  public void injectBrowser(VeonBrowserFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The provider is read on every injection rather than cached here, so re-injecting the same
    // fragment can replace its analytics.
    instance.analytics = analytics.get();
  }
}
