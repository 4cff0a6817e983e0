/*
 * Builds a GET_STATE event whose payload holds a single "ts" field taken from the builder's
 * timestamp.
 */
package com.solrevik.button.websocket.events;

import com.fasterxml.jackson.databind.node.JsonNodeFactory;
import com.fasterxml.jackson.databind.node.ObjectNode;

public class GetStateEvent extends BaseEvent {

    /**
     * Package-private, so outside code obtains instances through GetStateEventBuilder.
     */
    GetStateEvent(final ObjectNode payload) {
        super(EventTypes.GET_STATE, payload);
    }

    public static class GetStateEventBuilder {
        /**
         * Defaults to 0 when setTimestamp is never called, and 0 is then written as "ts".
         */
        private long timestamp;

        public GetStateEventBuilder setTimestamp(final long timestamp) {
            this.timestamp = timestamp;
            return this;
        }

        public GetStateEvent build() {
            final JsonNodeFactory factory = JsonNodeFactory.instance;
            final ObjectNode payload = new ObjectNode(factory);
            payload.put("ts", timestamp);
            return new GetStateEvent(payload);
        }
    }
}
