/*
 * Builds a DELETE_FRIEND event through its nested builder, the only way in since the constructor
 * is private.
 */
package com.solrevik.button.websocket.events.friend;

import com.fasterxml.jackson.databind.node.JsonNodeFactory;
import com.fasterxml.jackson.databind.node.ObjectNode;
import com.solrevik.button.websocket.events.BaseEvent;
import com.solrevik.button.websocket.events.EventTypes;

public class DeleteFriend extends BaseEvent {

    private DeleteFriend(ObjectNode body) {
        super(EventTypes.DELETE_FRIEND, body);
    }

    public static class DeleteFriendBuilder {
        public BaseEvent build() {

            // The builder has no setters, so the body is always an empty object.
            ObjectNode body = new ObjectNode(JsonNodeFactory.instance);

            return new DeleteFriend(body);
        }
    }

}
