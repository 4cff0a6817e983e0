package com.solvarel.notifications;

import dagger.internal.Factory;

/**
 * Builds a new NotificationBlocker on every get(); scope it so that every part blocks through the
 * same one.
 */
public final class NotificationBlockerFactory implements Factory<NotificationBlocker> {
  private static final NotificationBlockerFactory INSTANCE = new NotificationBlockerFactory();

  @Override
  public NotificationBlocker get() {
    return new NotificationBlocker();
  }

  public static Factory<NotificationBlocker> create() {
    return INSTANCE;
  }
}
