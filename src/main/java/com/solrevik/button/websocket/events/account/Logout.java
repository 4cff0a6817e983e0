/*
 * Builds a LOGOUT event with an empty JSON object body; the nested builder is the only way in
 * because the constructor is private.
 */
package com.solrevik.button.websocket.events.account;

import com.fasterxml.jackson.databind.node.JsonNodeFactory;
import com.fasterxml.jackson.databind.node.ObjectNode;
import com.solrevik.button.websocket.events.BaseEvent;
import com.solrevik.button.websocket.events.EventTypes;

public class Logout extends BaseEvent {


    private Logout(ObjectNode body) {
        super(EventTypes.LOGOUT, body);
    }

    public static class LogoutBuilder {
        public Logout build() {
            // Nothing is added, so the body stays an empty object.
            ObjectNode body = new ObjectNode(JsonNodeFactory.instance);

            return new Logout(body);
        }
    }

}
