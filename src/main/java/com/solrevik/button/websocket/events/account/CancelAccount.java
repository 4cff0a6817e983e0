/*
 * Builds a CANCEL_ACCOUNT event whose JSON body is an empty object; the constructor is private, so
 * the nested builder is the only way to create one.
 */
package com.solrevik.button.websocket.events.account;

import com.fasterxml.jackson.databind.node.JsonNodeFactory;
import com.fasterxml.jackson.databind.node.ObjectNode;
import com.solrevik.button.websocket.events.BaseEvent;
import com.solrevik.button.websocket.events.EventTypes;

public class CancelAccount extends BaseEvent {

    private CancelAccount(ObjectNode body) {
        super(EventTypes.CANCEL_ACCOUNT, body);
    }

    public static class CancelAccountBuilder {
        public CancelAccount build() {
            // No fields are added, so an empty object is passed rather than null.
            ObjectNode body = new ObjectNode(JsonNodeFactory.instance);

            return new CancelAccount(body);
        }
    }

}
