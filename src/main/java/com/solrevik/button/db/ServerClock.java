/*
 * Estimates server time as local epoch milliseconds plus the stored SERVER_TIME_DIFF offset, which
 * defaults to 0.
 */
package com.solrevik.button.db;

public final class ServerClock {

    public static long getServerTime() {
        return System.currentTimeMillis() + PrefsHolder.getPrefs().getLong("SERVER_TIME_DIFF", 0L);
    }
}
