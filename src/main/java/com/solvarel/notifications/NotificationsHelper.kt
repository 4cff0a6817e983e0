package com.solvarel.notifications

/**
 * Shows the app's notifications.
 */
interface NotificationsHelper
