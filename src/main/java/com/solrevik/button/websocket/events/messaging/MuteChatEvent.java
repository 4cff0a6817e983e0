/*
 * Builds a MUTE_CHAT event that carries a chat id, a mute flag and an optional expiration under
 * mute_exp.
 */
package com.solrevik.button.websocket.events.messaging;

import android.text.TextUtils;

import com.fasterxml.jackson.databind.node.JsonNodeFactory;
import com.fasterxml.jackson.databind.node.ObjectNode;
import com.solrevik.button.websocket.events.BaseEvent;
import com.solrevik.button.websocket.events.EventTypes;

public class MuteChatEvent extends BaseEvent {
    private MuteChatEvent(ObjectNode data) {
        super(EventTypes.MUTE_CHAT, data);
    }

    public static class Builder {
        private String chatId;
        /**
         * Boxed types let build tell an unset value from false or zero: a missing mute flag blocks
         * the event, while a missing expiration is just left out.
         */
        private Boolean mute;
        private Integer muteExpiration;

        public Builder() {
        }

        public Builder setChatId(String chatId) {
            this.chatId = chatId;
            return this;
        }

        public Builder setMute(Boolean mute) {
            this.mute = mute;
            return this;
        }

        public Builder setMuteExpiration(Integer muteExpiration) {
            this.muteExpiration = muteExpiration;
            return this;
        }

        public MuteChatEvent build() {
            // Returns null when the chat id is null or empty or the flag was never set.
            // setMute(false) still passes and sends mute false.
            if (TextUtils.isEmpty(chatId) || mute == null) {
                return null;
            }
            ObjectNode data = new ObjectNode(JsonNodeFactory.instance);
            data.put("chat_id", chatId);
            data.put("mute", mute);
            if (muteExpiration != null) {
                data.put("mute_exp", muteExpiration);
            }
            return new MuteChatEvent(data);
        }

        /**
         * Returns an event with empty data, whatever the builder holds.
         */
        public BaseEvent buildEmpty() {
            return new MuteChatEvent(new ObjectNode(JsonNodeFactory.instance));
        }
    }
}
