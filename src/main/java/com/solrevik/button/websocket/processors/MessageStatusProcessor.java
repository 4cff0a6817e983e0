/*
 * Applies a status from the socket ("msg_id" plus "status") to a stored message and, when the
 * message becomes read, recomputes its conversation's unread count. The message is looked up by
 * its external id. Only "r" and "d" change anything, and "d" never downgrades a message already in
 * status 7 or 6. After the message is saved and notified, the later steps run only for status 7:
 * they need a positive conversation id and a current user, count that user's unread messages and
 * write the count onto the conversation.
 */
package com.solrevik.button.websocket.processors;

import android.content.Context;

import com.fasterxml.jackson.databind.JsonNode;
import com.solrevik.button.db.model.Conversation;
import com.solrevik.button.db.model.MessageItem;
import com.solrevik.button.db.model.User;
import com.solrevik.button.db.model.callhistory.ConversationQueries;
import com.solrevik.button.db.model.callhistory.MessageItemHelper;
import com.solrevik.button.db.model.callhistory.UserStore;
import com.solrevik.button.websocket.events.BaseEvent;
import com.solvarel.common.NullSafeChecks;

class MessageStatusProcessor implements EventProcessor {

    @Override
    public void process(Context context, BaseEvent event, JsonNode data, Object... params) {

        if (event == null) {
            return;
        }

        if (data == null) {
            return;
        }

        JsonNode msgIdNode = data.path("msg_id");
        // The isTextual test alone already rejects a missing node, so a missing id and a numeric
        // id both end processing here.
        if (msgIdNode.isMissingNode() || !msgIdNode.isTextual()) {
            return;
        }

        JsonNode statusNode = data.path("status");
        if (statusNode.isMissingNode() || !statusNode.isTextual()) {
            return;
        }

        MessageItem item = MessageItemHelper.findByExternalId(context, msgIdNode.asText());
        if (item == null) {
            return;
        }

        String statusText = statusNode.asText();
        boolean changed = false;

        // "r" = read (7), "d" = delivered (8) unless already read (7) or in state 6
        if ("r".equalsIgnoreCase(statusText)) {
            item.setStatus(7);
            changed = true;
        } else if ("d".equalsIgnoreCase(statusText)) {
            // Example: an item already at 7 that receives "d" stays at 7 and changed stays false,
            // so nothing is written.
            if (NullSafeChecks.isNotEqualTo(item.getStatus(), 7)
                    && NullSafeChecks.isNotEqualTo(item.getStatus(), 6)
                    ) {
                item.setStatus(8);
                changed = true;
            }
        }

        // Unknown status letters and ignored "d" updates end here without touching storage.
        if (!changed) {
            return;
        }

        MessageItemHelper.updateAndNotify(context, item);

        // Delivered updates stop here; only a read can lower the unread count.
        if (!NullSafeChecks.isEqualTo(item.getStatus(), 7)) {
            return;
        }

        Long conversationId = item.getConversationId();
        if (conversationId == null || conversationId <= 0) {
            return;
        }

        User mainUser = UserStore.getCurrentUser();
        if (mainUser == null) {
            return;
        }

        // The count is taken after updateAndNotify has saved the message, so the new read status
        // is already in storage when it is counted.
        int unread = MessageItemHelper.countUnread(context, mainUser.getId(), conversationId);

        Conversation conversation = ConversationQueries.getConversationById(context, conversationId);
        if (conversation == null) {
            return;
        }

        // The conversation is loaded fresh and only its unread count is replaced before saving.
        conversation.setUnreadCount(unread);
        ConversationQueries.updateConversationAndNotify(context, conversation);
    }

}
