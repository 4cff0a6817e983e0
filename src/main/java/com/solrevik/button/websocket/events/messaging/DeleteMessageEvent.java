/*
 * Builds a DELETE_MESSAGE event from a list of messages: setMessages reduces them to their
 * non-null ids, and build sends those ids as a msg_ids array. Unlike the other setters in this
 * package, setMessages returns void, so it cannot be chained.
 */
package com.solrevik.button.websocket.events.messaging;

import com.fasterxml.jackson.databind.node.ArrayNode;
import com.fasterxml.jackson.databind.node.JsonNodeFactory;
import com.fasterxml.jackson.databind.node.ObjectNode;
import com.solrevik.button.db.model.MessageItem;
import com.solrevik.button.websocket.events.BaseEvent;
import com.solrevik.button.websocket.events.EventTypes;

import java.util.ArrayList;
import java.util.List;

public class DeleteMessageEvent extends BaseEvent {
    private DeleteMessageEvent(ObjectNode data) {
        super(EventTypes.DELETE_MESSAGE, data);
    }

    public static class Builder {
        private String[] messageIds;

        public Builder() {

        }

        /**
         * Null entries and messages without an id are skipped, so three messages where one is null
         * and one has a null id yield a one-element array. A null list clears the ids.
         */
        public void setMessages(List<MessageItem> messages) {
            if (messages == null) {
                messageIds = null;
                return;
            }
            final int msgCount = messages.size();
            List<String> ids = new ArrayList<>(msgCount);
            for (MessageItem msg : messages) {
                if (msg == null) {
                    continue;
                }
                String id = msg.getMessageId();
                if (id != null) {
                    ids.add(id);
                }
            }
            messageIds = ids.toArray(new String[ids.size()]);
        }

        public DeleteMessageEvent buildEmpty() {
            ObjectNode data = new ObjectNode(JsonNodeFactory.instance);
            return new DeleteMessageEvent(data);
        }

        public DeleteMessageEvent build() {
            final ObjectNode data = new ObjectNode(JsonNodeFactory.instance);
            // Returns null when no ids survived filtering, including a list that holds only null
            // messages.
            if (messageIds == null || messageIds.length == 0) {
                return null;
            }
            ArrayNode ids = new ArrayNode(JsonNodeFactory.instance);
            for (String id : messageIds) {
                ids.add(id);
            }
            data.set("msg_ids", ids);
            return new DeleteMessageEvent(data);
        }
    }
}
