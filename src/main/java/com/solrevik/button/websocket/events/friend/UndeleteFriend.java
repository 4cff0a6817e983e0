/*
 * Builds an UNDELETE_FRIEND event through its nested builder, the only way in since the
 * constructor is private.
 */
package com.solrevik.button.websocket.events.friend;

import com.fasterxml.jackson.databind.node.JsonNodeFactory;
import com.fasterxml.jackson.databind.node.ObjectNode;
import com.solrevik.button.websocket.events.BaseEvent;
import com.solrevik.button.websocket.events.EventTypes;

public class UndeleteFriend extends BaseEvent {

    private UndeleteFriend(ObjectNode body) {
        super(EventTypes.UNDELETE_FRIEND, body);
    }

    public static class UndeleteFriendBuilder {
        public BaseEvent build() {
            // The builder has no setters, so the body is always an empty object.
            ObjectNode body = new ObjectNode(JsonNodeFactory.instance);

            return new UndeleteFriend(body);
        }
    }

}
