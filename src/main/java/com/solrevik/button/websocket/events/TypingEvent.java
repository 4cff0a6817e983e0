/*
 * Builds TYPING events that tell the listed recipients a user is typing in a chat. The builder
 * turns User objects into their user ids. build() either returns an event with chat_id, from and a
 * "to" array, or logs and returns null when a required value is missing.
 */
package com.solrevik.button.websocket.events;

import android.text.TextUtils;

import com.fasterxml.jackson.databind.node.ArrayNode;
import com.fasterxml.jackson.databind.node.JsonNodeFactory;
import com.fasterxml.jackson.databind.node.ObjectNode;
import com.solrevik.button.db.model.User;
import com.jaldatro.common.logging.Logger;

import java.util.ArrayList;
import java.util.List;

public class TypingEvent extends BaseEvent {
    TypingEvent(EventTypes type, ObjectNode payload) {
        super(type, payload);
    }

    public static class TypingEventBuilder {
        private String chatId;
        private String from;
        private List<String> to;

        public TypingEventBuilder setFrom(final User user) {
            if (user == null) {
                this.from = null;
                return this;
            }
            this.from = user.getUserId();
            return this;
        }

        /**
         * Null entries are skipped rather than stored, so a list holding only nulls leaves "to"
         * empty and build() then returns null.
         */
        public TypingEventBuilder setTo(final List<User> users) {
            if (users == null) {
                this.to = null;
                return this;
            }
            this.to = new ArrayList<>();
            for (final User user : users) {
                if (user != null) {
                    this.to.add(user.getUserId());
                }
            }
            return this;
        }

        public TypingEventBuilder setChatId(final String chatId) {
            this.chatId = chatId;
            return this;
        }

        /**
         * Produces a TYPING event with an empty payload, bypassing the checks in build().
         */
        public TypingEvent buildEmpty() {
            final JsonNodeFactory factory = JsonNodeFactory.instance;
            ObjectNode payload = new ObjectNode(factory);
            return new TypingEvent(EventTypes.TYPING, payload);
        }

        public TypingEvent build() {
            // Returns null instead of throwing, so callers must check the result; for example, an
            // empty recipient list or an unset chat id gives null. The sender is checked with
            // isEmpty (null or ""), while chatId is only null-checked, so an empty chat id passes.
            if (TextUtils.isEmpty(from) || to == null || to.size() == 0 || chatId == null) {
                Logger.log("Typing some missed: " + from + ", " + to + ", " +
                        chatId);
                return null;
            }
            final JsonNodeFactory factory = JsonNodeFactory.instance;
            ObjectNode payload = new ObjectNode(factory);
            payload.put("chat_id", chatId);
            payload.put("from", from);
            ArrayNode arrayNode = new ArrayNode(factory);
            // Ids are copied in list order, and duplicates are kept.
            for (String each : to) {
                arrayNode.add(each);
            }
            payload.set("to", arrayNode);
            return new TypingEvent(EventTypes.TYPING, payload);
        }
    }
}
