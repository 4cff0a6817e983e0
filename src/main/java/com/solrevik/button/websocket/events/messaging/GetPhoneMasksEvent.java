/*
 * Builds a GET_PHONE_MASKS event whose data holds an optional country code under cc and an
 * optional version under version.
 */
package com.solrevik.button.websocket.events.messaging;

import com.fasterxml.jackson.databind.node.JsonNodeFactory;
import com.fasterxml.jackson.databind.node.ObjectNode;
import com.solrevik.button.websocket.events.BaseEvent;
import com.solrevik.button.websocket.events.EventTypes;

public class GetPhoneMasksEvent extends BaseEvent {
    private GetPhoneMasksEvent(ObjectNode data) {
        super(EventTypes.GET_PHONE_MASKS, data);
    }

    public static class Builder {
        private String countryCode;
        private String version;

        public Builder() {

        }

        /**
         * Stored as given, and an empty string is still sent, since build checks only for null.
         */
        public Builder setCountryCode(String cc) {
            this.countryCode = cc;
            return this;
        }

        public Builder setVersion(String version) {
            this.version = version;
            return this;
        }

        /**
         * Never returns null: fields left unset are simply omitted, so a builder with neither set
         * yields an event with an empty data object.
         */
        public GetPhoneMasksEvent build() {
            ObjectNode data = new ObjectNode(JsonNodeFactory.instance);
            if (countryCode != null) {
                data.put("cc", countryCode);
            }
            if (version != null) {
                data.put("version", version);
            }
            return new GetPhoneMasksEvent(data);
        }
    }
}
