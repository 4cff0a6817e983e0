/*
 * Builds an INVITE_FRIEND event naming one recipient under the key to, or an empty-bodied event
 * through buildEmpty.
 */
package com.solrevik.button.websocket.events.friend;

import android.text.TextUtils;

import com.fasterxml.jackson.databind.node.JsonNodeFactory;
import com.fasterxml.jackson.databind.node.ObjectNode;
import com.solrevik.button.websocket.events.BaseEvent;
import com.solrevik.button.websocket.events.EventTypes;

public class InviteFriend extends BaseEvent {

    private InviteFriend(ObjectNode body) {
        super(EventTypes.INVITE_FRIEND, body);
    }

    public static class InviteFriendBuilder {
        private String recipient;

        public InviteFriend build() {

            // TextUtils.isEmpty covers both null and a zero-length string; either yields null
            // rather than an event with no recipient.
            if (TextUtils.isEmpty(recipient)) return null;

            ObjectNode body = new ObjectNode(JsonNodeFactory.instance);

            body.put("to", recipient);

            return new InviteFriend(body);
        }

        public void setRecipient(String recipient) {
            this.recipient = recipient;
        }

        /**
         * Ignores any recipient that was set, so it works even when build would return null.
         */
        public BaseEvent buildEmpty() {
            return new InviteFriend(new ObjectNode(JsonNodeFactory.instance));
        }
    }

}
