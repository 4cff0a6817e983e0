/*
 * Keeps a thread-safe block count per notification key so a notification is shown only while
 * nobody holds a block on it. Start and stop raise and lower the counts, and the show method
 * checks the count before running the given action.
 */
package com.solvarel.notifications

import io.reactivex.Completable
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.atomic.AtomicInteger

class NotificationBlocker {

    private val notificationsBlockersCount = ConcurrentHashMap<String, AtomicInteger>()

    fun startBlockNotifications(vararg notifications: String) {
        notifications.forEach {
            // Calling putIfAbsent before getValue makes sure the counter exists, even when two
            // threads start the same key at once.
            notificationsBlockersCount.putIfAbsent(it, AtomicInteger())
            notificationsBlockersCount.getValue(it).incrementAndGet()
        }
    }

    fun stopBlockNotifications(vararg notifications: String) {
        // getValue throws for a key that was never started.
        notifications.forEach { notificationsBlockersCount.getValue(it).decrementAndGet() }
    }

    fun showNotificationIfNotBlocked(notification: String, showNotificationAction:() -> Completable): Completable {
        // An unknown key counts as 0. Starting twice and then stopping once leaves 1, so the
        // action is skipped.
        val notificationBlockersCount = notificationsBlockersCount[notification]?.get() ?: 0
        if (notificationBlockersCount == 0) return showNotificationAction()
        return Completable.complete()
    }

}
