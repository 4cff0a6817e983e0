/*
 * Builds the event that asks to add users to a chat: a builder collects a chat id and a list of
 * user ids, then build packs them into a JSON object with chat_id and a user_id array and wraps it
 * as an ADD_USERS_TO_CHAT event. The constructor is private, so instances come only from the
 * builder.
 */
package com.solrevik.button.websocket.events.messaging;

import android.text.TextUtils;

import com.fasterxml.jackson.databind.node.ArrayNode;
import com.fasterxml.jackson.databind.node.JsonNodeFactory;
import com.fasterxml.jackson.databind.node.ObjectNode;
import com.solrevik.button.db.model.User;
import com.solrevik.button.websocket.events.BaseEvent;
import com.solrevik.button.websocket.events.EventTypes;

import java.util.ArrayList;
import java.util.List;

public class AddUsersToChatEvent extends BaseEvent {
    private AddUsersToChatEvent(ObjectNode data) {
        super(EventTypes.ADD_USERS_TO_CHAT, data);
    }

    public static class Builder {
        private String chatId;
        private List<String> userIds;

        public Builder() {

        }

        public Builder setChatId(String chatId) {
            this.chatId = chatId;
            return this;
        }

        /**
         * Replaces any ids set earlier with a fresh list of each user's id, and a null list clears
         * them so build returns null. setUsers and setUserIds share the field, so whichever runs
         * last wins.
         */
        public Builder setUsers(List<User> users) {
            if (users == null) {
                userIds = null;
                return this;
            }
            userIds = new ArrayList<>();
            for (User user : users) {
                userIds.add(user.getUserId());
            }
            return this;
        }

        public Builder setUserIds(List<String> userIds) {
            if (userIds == null) {
                this.userIds = null;
                return this;
            }
            this.userIds = new ArrayList<>();

            for (String userId : userIds) {
                this.userIds.add(userId);
            }
            return this;
        }

        /**
         * Ignores the collected fields and returns an event with an empty data object.
         */
        public AddUsersToChatEvent buildEmpty() {
            return new AddUsersToChatEvent(new ObjectNode(JsonNodeFactory.instance));
        }

        public AddUsersToChatEvent build() {
            // Returns null instead of an event when the chat id is null or empty or no ids are
            // set, for example after an empty users list.
            if (TextUtils.isEmpty(chatId) || userIds == null || userIds.size() == 0) {
                return null;
            }
            ObjectNode data = new ObjectNode(JsonNodeFactory.instance);
            data.put("chat_id", chatId);
            ArrayNode arrayNode = new ArrayNode(JsonNodeFactory.instance);
            for (String userId : userIds) {
                arrayNode.add(userId);
            }
            data.set("user_id", arrayNode);
            return new AddUsersToChatEvent(data);
        }
    }
}
