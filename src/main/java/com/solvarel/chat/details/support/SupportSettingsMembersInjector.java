/*
 * Fills the navigationHolder and notificationBlocker fields of an existing ChatWithSupportFragment
 * from two providers on each injectMembers call. The injector stores only those providers, so it
 * can be reused across fragments. The static create method is a plain shortcut to the constructor.
 */
package com.solvarel.chat.details.support;

import com.solvarel.navigation.NavigatorHolder;
import com.solvarel.notifications.NotificationBlocker;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SupportSettingsMembersInjector implements MembersInjector<ChatWithSupportFragment> {
  private final Provider<NavigatorHolder> navigationHolderProvider;

  private final Provider<NotificationBlocker> notificationBlockerProvider;

  public SupportSettingsMembersInjector(
      Provider<NavigatorHolder> navigationHolderProvider,
      Provider<NotificationBlocker> notificationBlockerProvider) {
    // These asserts apply only with assertions enabled. Otherwise a null provider is kept and
    // throws on the first injection.
    assert navigationHolderProvider != null;
    this.navigationHolderProvider = navigationHolderProvider;
    assert notificationBlockerProvider != null;
    this.notificationBlockerProvider = notificationBlockerProvider;
  }

  public static MembersInjector<ChatWithSupportFragment> create(
      Provider<NavigatorHolder> navigationHolderProvider,
      Provider<NotificationBlocker> notificationBlockerProvider) {
    return new SupportSettingsMembersInjector(
        navigationHolderProvider, notificationBlockerProvider);
  }

  @Override
  public void injectMembers(ChatWithSupportFragment instance) {
    // Rejecting null before touching the providers keeps the providers from being called for a
    // fragment that cannot receive the values.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // navigationHolderProvider supplies the NavigatorHolder, and notificationBlockerProvider supplies the
    // NotificationBlocker.
    instance.navigationHolder = navigationHolderProvider.get();
    // The blocker is requested after the navigator holder. A provider that throws leaves
    // navigationHolder already set on the fragment.
    instance.notificationBlocker = notificationBlockerProvider.get();
  }
}
