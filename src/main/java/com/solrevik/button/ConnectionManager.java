package com.solrevik.button;

import android.content.Context;
import android.content.Intent;

import com.solrevik.button.db.model.User;
import com.solrevik.button.network.services.NetworkService;
import com.solrevik.button.utils.ConnectionState;

/**
 * Starts and stops the legacy websocket connection (NetworkService) as the app comes to the
 * foreground or goes to the background (and the network watch, ConnectionState, with it), and
 * sends the service its requests.
 */
public class ConnectionManager {

    private final Context context;
    private volatile boolean foreground;
    private volatile boolean signedIn;

    public ConnectionManager(final Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        ConnectionState.getInstance().init(this.context);
    }

    /**
     * Called by ForegroundTracker while an activity is visible: connects when a user is signed in.
     */
    public void onForeground() {
        foreground = true;
        ConnectionState.setListening(true);
        if (signedIn) {
            connect(context);
        }
    }

    /**
     * Called by ForegroundTracker once no activity is visible: the connection is closed after the
     * service's grace period.
     */
    public void onBackground() {
        foreground = false;
        ConnectionState.setListening(false);
        disconnect(context);
    }

    public boolean isForeground() {
        return foreground;
    }

    /**
     * A signed-in user (not null) allows the connection; null (logged out) closes it.
     */
    public void onUserChanged(final User user) {
        signedIn = user != null;
        if (signedIn && foreground) {
            connect(context);
        } else if (!signedIn) {
            disconnect(context);
        }
    }

    private static void start(final Context context, final Intent intent) {
        intent.setClass(context, NetworkService.class);
        context.startService(intent);
    }

    public static void connect(final Context context) {
        start(context, new Intent("CONNECT_ACTION"));
    }

    public static void disconnect(final Context context) {
        start(context, new Intent("DISCONNECT_ACTION"));
    }

    /**
     * Sends the stored message with this row id.
     */
    public static void sendMessage(final Context context, final long messageId) {
        start(context, new Intent("SEND_MESSAGES_ACTION").putExtra("MESSAGE_ID", messageId));
    }

    public static void sendDeviceInfoUpdate(final Context context) {
        start(context, new Intent("UPDATE_DEVICE_INFO_ACTION"));
    }

    public static void requestAllUsersInfo(final Context context) {
        start(context, new Intent("REQUEST_GET_ALL_USERS_INFO_ACTION"));
    }

    public static void sendContacts(final Context context) {
        start(context, new Intent("SEND_CONTACTS_ACTION"));
    }

    /**
     * Creates the new group with this row id on the server: its members, then its name and avatar.
     */
    public static void initGroup(final Context context, final long conversationId) {
        start(context, new Intent("INIT_GROUP").putExtra("CONVERSATION_ID", conversationId));
    }

    /**
     * Sends the pending deletions of messages.
     */
    public static void deleteMessages(final Context context) {
        start(context, new Intent("DELETE_MESSAGES"));
    }
}
