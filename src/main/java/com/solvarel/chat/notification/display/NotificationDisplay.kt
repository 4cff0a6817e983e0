package com.solvarel.chat.notification.display

/** Display of chat notifications; the app component only declares its provider. */
class NotificationDisplay
