package com.solvarel.components.notifications;

import android.app.Notification;
import android.content.Context;
import android.support.v4.app.NotificationManagerCompat;
import android.util.Pair;

import java.util.LinkedHashSet;
import java.util.Set;

/**
 * Shows the app's notifications and remembers which are up, keyed by tag and id, so they can be
 * cancelled one by one or all together. A notification with the same tag and id replaces the one
 * shown before.
 */
public final class NotificationTracker {

    private static final NotificationTracker INSTANCE = new NotificationTracker();

    private final Set<Pair<String, Integer>> shown = new LinkedHashSet<>();

    private NotificationTracker() {
    }

    public static NotificationTracker getInstance() {
        return INSTANCE;
    }

    public synchronized void showNotification(Context context, Notification notification, String tag, int id) {
        NotificationManagerCompat.from(context).notify(tag, id, notification);
        shown.add(Pair.create(tag, id));
    }

    public synchronized void cancelNotification(Context context, String tag, int id) {
        NotificationManagerCompat.from(context).cancel(tag, id);
        shown.remove(Pair.create(tag, id));
    }

    /** Cancels every notification shown through this tracker. */
    public synchronized void cancelAllNotifications(Context context) {
        NotificationManagerCompat manager = NotificationManagerCompat.from(context);
        for (Pair<String, Integer> notification : shown) {
            manager.cancel(notification.first, notification.second);
        }
        shown.clear();
    }

    /** Whether a notification with this tag and id is up. */
    public synchronized boolean isShown(String tag, int id) {
        return shown.contains(Pair.create(tag, id));
    }
}
