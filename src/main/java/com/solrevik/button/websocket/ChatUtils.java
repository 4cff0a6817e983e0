/*
 * Static helpers for chat sync: a p2p chat-id prefix test, the device's current UTC offset in
 * whole hours, and an HTTP 5xx test.
 */
package com.solrevik.button.websocket;

import android.text.format.DateUtils;

import java.util.Calendar;

public class ChatUtils {
    public static boolean isP2pChat(String chatId) {
        return chatId != null && chatId.startsWith("p2p_");
    }

    public static int getTimezoneOffsetHours() {
        Calendar cal = Calendar.getInstance();
        long offsetInMillis = cal.get(Calendar.ZONE_OFFSET) + cal.get(Calendar.DST_OFFSET);
        // Zone and DST offsets are summed first, then integer division truncates toward zero, so
        // +5:30 gives 5 and -3:30 gives -3.
        return (int)(offsetInMillis / DateUtils.HOUR_IN_MILLIS);
    }

    public static boolean isServerError(int statusCode) {
        return statusCode >= 500 && statusCode < 600;
    }
}
