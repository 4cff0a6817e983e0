/*
 * Builds a GET_MSISDN event whose body holds the given strings, in order, as a JSON array under
 * the key seqs.
 */
package com.solrevik.button.websocket.events.friend;

import com.fasterxml.jackson.databind.node.ArrayNode;
import com.fasterxml.jackson.databind.node.JsonNodeFactory;
import com.fasterxml.jackson.databind.node.ObjectNode;
import com.solrevik.button.websocket.events.BaseEvent;
import com.solrevik.button.websocket.events.EventTypes;

public class GetMsisdn extends BaseEvent {


    private GetMsisdn(ObjectNode body) {
        super(EventTypes.GET_MSISDN, body);
    }

    public static class GetMsisdnBuilder {
        /**
         * The builder keeps the caller's array reference, so changes made to that array before
         * build show up in the body.
         */
        private String[] sequences;

        public GetMsisdnBuilder setSequences(String[] sequences) {
            this.sequences = sequences;
            return this;
        }

        public GetMsisdn build() {

            // With no array set, build returns null instead of an event; an empty array is still
            // accepted and yields {"seqs":[]}.
            if (sequences == null) {
                return null;
            }

            ObjectNode body = new ObjectNode(JsonNodeFactory.instance);
            ArrayNode seqs = new ArrayNode(JsonNodeFactory.instance);
            for (String sequence : sequences) {
                seqs.add(sequence);
            }
            body.set("seqs", seqs);

            return new GetMsisdn(body);
        }
    }

}
