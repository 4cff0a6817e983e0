/*
 * Builds an UPDATE_MESSAGE_STATUS event that carries a message id, a status string and an optional
 * author.
 */
package com.solrevik.button.websocket.events.messaging;

import com.fasterxml.jackson.databind.node.JsonNodeFactory;
import com.fasterxml.jackson.databind.node.ObjectNode;
import com.solrevik.button.websocket.events.BaseEvent;
import com.solrevik.button.websocket.events.EventTypes;
import com.jaldatro.common.logging.Logger;

public class UpdateMessageStatusEvent extends BaseEvent {
    private UpdateMessageStatusEvent(ObjectNode data) {
        super(EventTypes.UPDATE_MESSAGE_STATUS, data);
    }


    public static class Builder {
        private String messageId;
        /**
         * Defaults to "d", so build sends a status even when setStatus is never called.
         * setStatus(null) overrides it and sends a JSON null.
         */
        private String status = "d";
        private String author;

        public Builder() {

        }

        public Builder setMessageId(String messageId) {
            this.messageId = messageId;
            return this;
        }

        public Builder setStatus(String status) {
            this.status = status;
            return this;
        }

        public Builder setAuthor(String author) {
            this.author = author;
            return this;
        }

        public UpdateMessageStatusEvent buildEmpty() {
            ObjectNode data = new ObjectNode(JsonNodeFactory.instance);
            return new UpdateMessageStatusEvent(data);
        }

        public UpdateMessageStatusEvent build() {
            ObjectNode data = new ObjectNode(JsonNodeFactory.instance);
            // There is no validation here: a missing message id is sent as a JSON null and the
            // event is still returned.
            data.put("msg_id", messageId);
            data.put("status", status);
            if (author != null) {
                data.put("author", author);
            } else {
                Logger.debug("No author for %s", messageId);
            }
            return new UpdateMessageStatusEvent(data);
        }
    }
}
