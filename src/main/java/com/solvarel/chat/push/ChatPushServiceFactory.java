/*
 * Serves the ChatMessageNotificationProvider binding. Callers ask for the interface and receive
 * ChatMessageNotificationProviderImpl, built from four providers that are read in a fixed order at
 * each get(). Nothing else is done to the object after construction.
 */
package com.solvarel.chat.push;

import android.content.Context;

import com.solvarel.chat.details.support.mvi.ChatInfoProvider;
import com.solvarel.chat.providers.ChatMessageNotificationProvider;
import com.solvarel.common.prefs.Prefs;
import com.solvarel.notifications.NotificationBlocker;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Builds a ChatMessageNotificationProviderImpl from context, prefs, chat info and notification
 * blocker providers. No instance is reused between get() calls.
 */
public final class ChatPushServiceFactory
  implements Factory<ChatMessageNotificationProvider>
{
  /**
   * The four providers line up one to one, in order, with the implementation's constructor
   * parameters.
   */
  private final Provider<Context> contextProvider;
  private final Provider<Prefs> prefsProvider;
  private final Provider<ChatInfoProvider> chatInfoProvider;
  private final Provider<NotificationBlocker> notificationBlockerProvider;

  public ChatPushServiceFactory(Provider<Context> contextProvider, Provider<Prefs> prefsProvider, Provider<ChatInfoProvider> chatInfoProvider, Provider<NotificationBlocker> notificationBlockerProvider)
  {
    // Checked only with assertions enabled; without them a null provider is kept and fails at
    // get().
    assert contextProvider != null;
    this.contextProvider = contextProvider;
    assert prefsProvider != null;
    this.prefsProvider = prefsProvider;
    assert chatInfoProvider != null;
    this.chatInfoProvider = chatInfoProvider;
    assert notificationBlockerProvider != null;
    this.notificationBlockerProvider = notificationBlockerProvider;
  }

  @Override
  public ChatMessageNotificationProvider get()
  {
    // Whether two notification providers share a context, prefs or blocker depends on how those
    // providers are scoped.
    return new ChatMessageNotificationProviderImpl(contextProvider.get(), prefsProvider.get(), chatInfoProvider.get(), notificationBlockerProvider.get());
  }

  /**
   * Static entry point used by the generated component; it forwards to the constructor.
   */
  public static Factory<ChatMessageNotificationProvider> create(Provider<Context> contextProvider, Provider<Prefs> prefsProvider, Provider<ChatInfoProvider> chatInfoProvider, Provider<NotificationBlocker> notificationBlockerProvider)
  {
    return new ChatPushServiceFactory(contextProvider, prefsProvider, chatInfoProvider, notificationBlockerProvider);
  }
}
