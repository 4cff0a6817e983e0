/*
 * Builds a LEAVE_CHAT event that names a chat and a user through a chainable builder, with
 * buildEmpty for an event that has no data.
 */
package com.solrevik.button.websocket.events.messaging;

import com.fasterxml.jackson.databind.node.JsonNodeFactory;
import com.fasterxml.jackson.databind.node.ObjectNode;
import com.solrevik.button.websocket.events.BaseEvent;
import com.solrevik.button.websocket.events.EventTypes;

public class LeaveChatEvent extends BaseEvent {
    private LeaveChatEvent(ObjectNode data) {
        super(EventTypes.LEAVE_CHAT, data);
    }

    public static class Builder {
        private String chatId;
        private String userId;

        public Builder() {
        }

        public Builder setChatId(String chatId) {
            this.chatId = chatId;
            return this;
        }

        public Builder setUserId(String userId) {
            this.userId = userId;
            return this;
        }

        /**
         * Performs no checks and never returns null. Both keys are always written, and an unset
         * chat or user id goes out as a JSON null rather than being left out.
         */
        public LeaveChatEvent build() {
            ObjectNode data = new ObjectNode(JsonNodeFactory.instance);
            data.put("chat_id", chatId);
            data.put("user_id", userId);
            return new LeaveChatEvent(data);
        }

        public BaseEvent buildEmpty() {
            return new LeaveChatEvent(new ObjectNode(JsonNodeFactory.instance));
        }
    }
}
