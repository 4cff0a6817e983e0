package com.solvarel.chat.details.support;

import com.solvarel.navigation.NavigatorHolder;
import com.solvarel.notifications.NotificationBlocker;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Fills navigationHolder and notificationBlocker on an existing ChatWithSupportFragment. It never
 * creates the fragment.
 */
public final class SupportSettingsMembersInjector implements MembersInjector<ChatWithSupportFragment> {
  private final Provider<NavigatorHolder> repositoryProvider;

  private final Provider<NotificationBlocker> settingsProvider;

  public SupportSettingsMembersInjector(
      Provider<NavigatorHolder> repositoryProvider,
      Provider<NotificationBlocker> settingsProvider) {
    // These null checks run only when assertions are enabled. Otherwise a null provider fails
    // later, in injectMembers.
    assert repositoryProvider != null;
    this.repositoryProvider = repositoryProvider;
    assert settingsProvider != null;
    this.settingsProvider = settingsProvider;
  }

  public static MembersInjector<ChatWithSupportFragment> create(
      Provider<NavigatorHolder> repositoryProvider,
      Provider<NotificationBlocker> settingsProvider) {
    return new SupportSettingsMembersInjector(
        repositoryProvider, settingsProvider);
  }

  @Override
  public void injectMembers(ChatWithSupportFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // repositoryProvider supplies the NavigatorHolder, and settingsProvider supplies the
    // NotificationBlocker.
    instance.navigationHolder = repositoryProvider.get();
    instance.notificationBlocker = settingsProvider.get();
  }
}
