/*
 * Builds a SET_CHAT event that changes a chat's name and avatar: build requires a chat id and adds
 * chat_name, avatar_id and avatar_bucket only for values that were set. The builder also exposes
 * getters for the name and avatar fields, so a caller can read back what it set.
 */
package com.solrevik.button.websocket.events.messaging;

import com.fasterxml.jackson.databind.node.JsonNodeFactory;
import com.fasterxml.jackson.databind.node.ObjectNode;
import com.solrevik.button.websocket.events.BaseEvent;
import com.solrevik.button.websocket.events.EventTypes;

public class SetChatEvent extends BaseEvent {
    private SetChatEvent(ObjectNode data) {
        super(EventTypes.SET_CHAT, data);
    }

    public static class Builder {
        private String chatId;
        private String name;
        private String avatarId;
        private String avatarBucket;

        public Builder() {
        }

        public Builder setChatId(String chatId) {
            this.chatId = chatId;
            return this;
        }

        public Builder setName(String name) {
            this.name = name;
            return this;
        }

        public Builder setAvatarId(String avatarId) {
            this.avatarId = avatarId;
            return this;
        }

        public Builder setAvatarBucket(String bucket) {
            this.avatarBucket = bucket;
            return this;
        }

        public SetChatEvent buildEmpty() {
            ObjectNode data = new ObjectNode(JsonNodeFactory.instance);
            return new SetChatEvent(data);
        }

        public SetChatEvent build() {
            ObjectNode data = new ObjectNode(JsonNodeFactory.instance);
            // Only null counts as missing here: an empty chat id still builds an event, unlike the
            // isEmpty checks elsewhere in this package.
            if (chatId == null) {
                return null;
            }
            data.put("chat_id", chatId);
            // Unset optional fields are left out, so a builder with only a chat id sends just
            // chat_id.
            if (name != null) {
                data.put("chat_name", name);
            }
            if (avatarId != null) {
                data.put("avatar_id", avatarId);
            }
            if (avatarBucket != null) {
                data.put("avatar_bucket", avatarBucket);
            }
            return new SetChatEvent(data);
        }

        /**
         * These getters return the values as set, including null when a field was never set.
         */
        public String getAvatarId() {
            return avatarId;
        }

        public String getAvatarBucket() {
            return avatarBucket;
        }

        public String getName() {
            return name;
        }
    }
}
