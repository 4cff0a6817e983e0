/*
 * Builds a CANCEL_INVITE_FRIEND event through its nested builder, the only way in since the
 * constructor is private.
 */
package com.solrevik.button.websocket.events.friend;

import com.fasterxml.jackson.databind.node.JsonNodeFactory;
import com.fasterxml.jackson.databind.node.ObjectNode;
import com.solrevik.button.websocket.events.BaseEvent;
import com.solrevik.button.websocket.events.EventTypes;

public class CancelInviteFriend extends BaseEvent {

    private CancelInviteFriend(ObjectNode body) {
        super(EventTypes.CANCEL_INVITE_FRIEND, body);
    }

    public static class CancelInviteFriendBuilder {
        public BaseEvent build() {
            // The builder has no setters, so the body is always an empty object.
            ObjectNode body = new ObjectNode(JsonNodeFactory.instance);

            return new CancelInviteFriend(body);
        }
    }

}
