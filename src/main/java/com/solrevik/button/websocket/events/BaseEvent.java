/*
 * Common base for websocket events: it holds the event type plus one of two JSON bodies. One is an
 * ObjectNode payload that the builders in this package fill for outgoing events; the other is a
 * JsonNode, such as a deserialized reply's response. Each constructor sets at most one of the two
 * bodies and leaves the other null.
 */
package com.solrevik.button.websocket.events;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.ObjectNode;

public abstract class BaseEvent {
    /**
     * All three fields are ignored by Jackson, so serializing a subclass leaves out the type and
     * both bodies.
     */
    @JsonIgnore
    private final EventTypes type;
    @JsonIgnore
    private final ObjectNode payload;
    @JsonIgnore
    private JsonNode jsonNode;

    /**
     * DO NOT USE
     * 
     * {@link #BaseEvent(EventTypes, JsonNode)}
     */
    @Deprecated
    public BaseEvent(EventTypes type) {
        this(type, null);
    }

    /**
     * DO NOT USE
     * 
     * {@link #BaseEvent(EventTypes, JsonNode)}
     */
    @Deprecated
    public BaseEvent(final EventTypes type, final ObjectNode payload) {
        this.type = type;
        this.payload = payload;
        this.jsonNode = null;
    }

    public BaseEvent(final EventTypes type, final JsonNode jsonNode) {
        this.type = type;
        this.payload = null;
        this.jsonNode = jsonNode;
    }

    public EventTypes getType() {
        return type;
    }

    public ObjectNode getPayload() {
        return payload;
    }

    public JsonNode getJsonNode() {
        return jsonNode;
    }

    /**
     * Only jsonNode can be replaced after construction; type and payload are final.
     */
    public void setJsonNode(JsonNode jsonNode) {
        this.jsonNode = jsonNode;
    }

}
