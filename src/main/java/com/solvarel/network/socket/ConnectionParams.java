package com.solvarel.network.socket;

/**
 * Where and how the legacy websocket connects: the server (a host, or a full ws:// or wss://
 * URL), whether reconnecting is unlimited, and the ping interval in seconds.
 */
public class ConnectionParams {

    private static final String DEFAULT_PING = "30";
    private static final int MAX_RECONNECT_ATTEMPTS = 10;

    private final String host;
    private final boolean unlimitedReconnect;
    private final String ping;

    public ConnectionParams(String host, boolean unlimitedReconnect, String ping) {
        this.host = host;
        this.unlimitedReconnect = unlimitedReconnect;
        this.ping = ping;
    }

    /**
     * The ping interval used when the server has not sent one, in seconds.
     */
    public static String defaultPing() {
        return DEFAULT_PING;
    }

    public static String getDefaultPing() {
        return defaultPing();
    }

    /**
     * The websocket URL: the host as given when it names a scheme, else wss://host/.
     */
    public String getUrl() {
        if (host == null) {
            throw new IllegalStateException("No server host");
        }
        if (host.startsWith("ws://") || host.startsWith("wss://")) {
            return host;
        }
        return "wss://" + host + "/";
    }

    public String getHost() {
        return host;
    }

    public boolean isReconnectAllowed() {
        return true;
    }

    public boolean isUnlimitedReconnect() {
        return unlimitedReconnect;
    }

    public int getMaxReconnectAttempts() {
        return MAX_RECONNECT_ATTEMPTS;
    }

    /**
     * The ping interval in seconds (the default for a missing or malformed value).
     */
    public int getPingSeconds() {
        try {
            final int seconds = Integer.parseInt(ping == null ? DEFAULT_PING : ping.trim());
            return seconds > 0 ? seconds : Integer.parseInt(DEFAULT_PING);
        } catch (NumberFormatException e) {
            return Integer.parseInt(DEFAULT_PING);
        }
    }

    /**
     * How long the socket may stay silent: the ping interval.
     */
    public long getTimeoutMillis() {
        return getPingSeconds() * 1000L;
    }

    @Override
    public String toString() {
        return "ConnectionParams[" + host + ", " + unlimitedReconnect + ", " + ping + "]";
    }
}
