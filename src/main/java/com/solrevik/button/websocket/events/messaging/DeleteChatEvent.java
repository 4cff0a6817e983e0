/*
 * Wraps an empty JSON data object as a DELETE_CHAT event. The builder takes no fields, so each
 * built event carries no chat id or other data of its own.
 */
package com.solrevik.button.websocket.events.messaging;

import com.fasterxml.jackson.databind.node.JsonNodeFactory;
import com.fasterxml.jackson.databind.node.ObjectNode;
import com.solrevik.button.websocket.events.BaseEvent;
import com.solrevik.button.websocket.events.EventTypes;

public class DeleteChatEvent extends BaseEvent {

    private DeleteChatEvent(ObjectNode data) {
        super(EventTypes.DELETE_CHAT, data);
    }

    public static class Builder {
        public Builder() {

        }

        public DeleteChatEvent build() {
            ObjectNode data = new ObjectNode(JsonNodeFactory.instance);
            return new DeleteChatEvent(data);
        }
    }
}
