/*
 * Builds a GET_USERS event carrying one or more strings as a JSON array under seqs. Its setters
 * return void, so they cannot be chained.
 */
package com.solrevik.button.websocket.events.friend;

import com.fasterxml.jackson.databind.node.ArrayNode;
import com.fasterxml.jackson.databind.node.JsonNodeFactory;
import com.fasterxml.jackson.databind.node.ObjectNode;
import com.solrevik.button.websocket.events.BaseEvent;
import com.solrevik.button.websocket.events.EventTypes;

public class GetUsers extends BaseEvent {

    private GetUsers(ObjectNode body) {
        super(EventTypes.GET_USERS, body);
    }

    public static class GetUsersBuilder {
        private String[] sequences;

        public GetUsers build() {

            // Both a missing and an empty array give null, so a caller gets no event in either
            // case, unlike GetMsisdn, which accepts an empty array.
            if (sequences == null || sequences.length == 0) {
                return null;
            }

            ObjectNode body = new ObjectNode(JsonNodeFactory.instance);
            ArrayNode seqs = new ArrayNode(JsonNodeFactory.instance);
            for (String sequence : sequences) {
                seqs.add(sequence);
            }
            body.set("seqs", seqs);

            return new GetUsers(body);
        }

        /**
         * Replaces any earlier array with a one-element array; a null argument gives [null], which
         * still passes the length check in build.
         */
        public void setSequence(String sequence) {
            sequences = new String[]{sequence};
        }

        public void setSequences(String[] sequences) {
            this.sequences = sequences;
        }

    }

}
