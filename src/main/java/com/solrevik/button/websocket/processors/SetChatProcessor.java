/*
 * Applies a chat metadata event to the local conversation, queued through DbScheduler. It finds
 * the chat by chat_id and creates an unknown one with the event time as both creation and last
 * activity time. It also creates the sender as a user if needed. The name, avatar id and avatar
 * bucket are copied only when present as text, and the conversation is then inserted or updated
 * with notification.
 */
package com.solrevik.button.websocket.processors;

import android.content.Context;

import com.fasterxml.jackson.databind.JsonNode;
import com.solrevik.button.db.DbScheduler;
import com.solrevik.button.db.ServerClock;
import com.solrevik.button.db.model.Conversation;
import com.solrevik.button.db.model.User;
import com.solrevik.button.db.model.queries.ContactQueries;
import com.solrevik.button.db.model.callhistory.ConversationQueries;
import com.solrevik.button.db.model.callhistory.UserStore;
import com.solrevik.button.websocket.ChatUtils;
import com.solrevik.button.websocket.events.BaseEvent;

import java.util.Date;

class SetChatProcessor implements EventProcessor {

    @Override
    public void process(final Context context, final BaseEvent event, final JsonNode msgNode, Object... params) {
        // No catch wraps this task, so an exception from applyChatUpdate leaves the task.
        DbScheduler.post(new Runnable() {
            @Override
            public void run() {
                applyChatUpdate(context, msgNode);
            }
        });
    }

    /**
     * Cached on the first successful lookup and reused for later events; no chat is changed until
     * a current user exists.
     */
    private User currentUser;

    private void applyChatUpdate(final Context context, final JsonNode msgNode) {
        if (msgNode == null)
            return;

        // The conversation lookup and save use the application context, while the user lookups use
        // the context passed in.
        final Context applContext = context.getApplicationContext();

        if (currentUser == null) {
            currentUser = UserStore.getCurrentUser();
            if (currentUser == null) return;
        }

        //get chat_id
        final JsonNode chatIdNode = msgNode.path("chat_id");
        if (chatIdNode.isMissingNode() || !chatIdNode.isTextual()) {
            return;
        }
        final String chatIdString = chatIdNode.asText();

        //get ts
        final JsonNode tsNode = msgNode.path("ts");
        // creationTime only matters for a new conversation; an existing one keeps its dates.
        long creationTime = -1l;
        if (tsNode.canConvertToLong()) {
            creationTime = tsNode.longValue();
        } else {
            creationTime = ServerClock.getServerTime();
        }

        User ownerUser = null;
        final JsonNode fromNode = msgNode.path("from");
        if (fromNode.isTextual()) {
            final String owner = fromNode.asText();
            ownerUser = UserStore.findByIdentifier(context, owner);
            // An unknown sender gets a new non-main user with status 1 and a contact update, so
            // the owner id below can point to that user.
            if(ownerUser == null) {
                ownerUser = new User();
                ownerUser.setIdentifier(owner);
                ownerUser.setMainUser(false);
                ownerUser.setDeleted(false);
                ownerUser.setStatus(1);
                UserStore.insertUser(context, ownerUser);
                ContactQueries.updateContactForUser(context, ownerUser);
            }
        }

        //CHATS
        Conversation conversation = ConversationQueries.getConversationByKey(applContext, chatIdString);
        if(conversation == null) {
            conversation = new Conversation();
            conversation.setKey(chatIdString);
            // The owner is set only on creation, so an existing conversation keeps its owner even
            // when from differs.
            if(ownerUser != null) {
                conversation.setOwnerId(ownerUser.getId());
            }
            conversation.setStatus(1);
            conversation.setCreatedAt(new Date(creationTime));
            conversation.setLastActivity(new Date(creationTime));
        }
        if (ChatUtils.isP2pChat(chatIdString)) {
            conversation.setP2p(true);
        }

        //set chat_name
        final JsonNode chatNode = msgNode.path("chat_name");
        // Missing or non-text fields keep the current value, so a partial event changes only what
        // it carries.
        if(chatNode.isTextual()) {
            conversation.setName(chatNode.asText());
        }

        //set avatar_id
        final JsonNode avatarNode = msgNode.path("avatar_id");
        if(avatarNode.isTextual()) {
            conversation.setAvatarId(avatarNode.asText());
        }

        //set avatar_bucket
        JsonNode bucketNode = msgNode.path("avatar_bucket");
        if(bucketNode.isTextual()) {
            conversation.setAvatarBucket(bucketNode.asText());
        }

        // A null id marks a conversation built above that hasn't been stored yet.
        if (conversation.getId() == null) {
            ConversationQueries.insertConversationAndNotify(applContext, conversation);
        } else {
            ConversationQueries.updateConversationAndNotify(applContext, conversation);
        }
    }
}
