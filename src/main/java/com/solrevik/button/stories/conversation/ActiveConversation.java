/*
 * Process-wide singleton that records which conversation is open, with -1 meaning none. Setting an
 * id also clears that chat's notifications.
 */
package com.solrevik.button.stories.conversation;

import android.content.Context;

import com.solrevik.button.utils.NotificationHelper;

public class ActiveConversation {

    private static ActiveConversation instance = new ActiveConversation();

    public static ActiveConversation getInstance(){
        return instance;
    }

    private long conversationId = -1;

    private ActiveConversation() {}

    public void setConversationId(Context context, long conversationId) {
        this.conversationId = conversationId;
        // The long id is narrowed to int for the notification key, so ids beyond the int range
        // wrap around.
        NotificationHelper.clearChatNotifications(context, Integer.valueOf((int) conversationId));
    }

    public void clearConversationId() {
        this.conversationId = -1;
    }

    public long getConversationId() {
        return conversationId;
    }
}
