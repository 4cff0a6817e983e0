/*
 * Models a reply received over the websocket: Jackson builds it from the JSON fields result, code
 * and error, and keeps the "response" subtree as the base class's jsonNode, so getPayload stays
 * null for replies.
 */
package com.solrevik.button.websocket.events;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.databind.JsonNode;

public class ReplyEvent extends BaseEvent {

    private final boolean result;
    private final int code;
    private final String error;

    @JsonCreator
    public ReplyEvent(@JsonProperty("result") boolean result,
                      @JsonProperty("code") int code,
                      @JsonProperty("error") String error,
                      @JsonProperty("response") JsonNode jsonNode) {
        super(EventTypes.REPLY, jsonNode);
        this.result = result;
        this.code = code;
        this.error = error;
    }

    public boolean getResult() {
        return result;
    }

    /**
     * Returns the reply's own code field, not the numeric code of the REPLY event type.
     */
    public int getCode() {
        return code;
    }

    public String getError() {
        return error;
    }
}
