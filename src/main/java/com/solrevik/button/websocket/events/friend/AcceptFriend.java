/*
 * Builds an ACCEPT_FRIEND event carrying from, to and an accept flag, or an event with an empty
 * body through buildEmpty. Unlike the optional-field builders, build writes all three keys
 * unconditionally.
 */
package com.solrevik.button.websocket.events.friend;

import com.fasterxml.jackson.databind.node.JsonNodeFactory;
import com.fasterxml.jackson.databind.node.ObjectNode;
import com.solrevik.button.websocket.events.BaseEvent;
import com.solrevik.button.websocket.events.EventTypes;

public class AcceptFriend extends BaseEvent {

    private AcceptFriend(ObjectNode body) {
        super(EventTypes.ACCEPT_FRIEND, body);
    }

    public static class AcceptFriendBuilder {
        private String from;
        private String to;
        private boolean accept;

        public AcceptFriend build() {
            ObjectNode body = new ObjectNode(JsonNodeFactory.instance);

            // Written even when unset: a null to or from becomes an explicit JSON null, and accept
            // defaults to false.
            body.put("to", to);
            body.put("from", from);
            body.put("accept", accept);

            return new AcceptFriend(body);
        }

        public AcceptFriendBuilder setFrom(String from) {
            this.from = from;
            return this;
        }

        public AcceptFriendBuilder setTo(String to) {
            this.to = to;
            return this;
        }

        public AcceptFriendBuilder setAccept(boolean accept) {
            this.accept = accept;
            return this;
        }

        /**
         * Ignores the stored fields, giving an event whose body is an empty object.
         */
        public BaseEvent buildEmpty() {
            return new AcceptFriend(new ObjectNode(JsonNodeFactory.instance));
        }
    }

}
