/*
 * Converts events to MessagePack frames for the socket, parses incoming frames back, and renders
 * events as JSON for logs. A frame is two MessagePack values back to back: a header map holding
 * protocol version, request id and message type, then the event body. encode and describe choose
 * the body in the same order: payload first, then the attached JSON node, then the event object
 * itself. decode splits a frame into header fields and the raw body node, which parseResponse can
 * later map onto a concrete event class.
 */
package com.solvarel.network.socket;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.core.JsonParseException;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.solrevik.button.websocket.events.BaseEvent;
import com.solrevik.button.websocket.events.EventTypes;
import com.solrevik.button.websocket.events.ReplyEvent;
import com.solvarel.legacy.socket.LegacyEvent;
import com.jaldatro.common.logging.Logger;

import java.io.IOException;
import java.util.List;
import java.util.Locale;

import org.msgpack.jackson.dataformat.MessagePackFactory;

public class EventSerializer {
    /**
     * The JSON mapper is used only by describe; the MessagePack mapper handles everything sent or
     * received.
     */
    private final ObjectMapper jsonMapper = new ObjectMapper();
    private final ObjectMapper msgPackMapper = new ObjectMapper(new MessagePackFactory());

    public byte[] encode(int requestId, BaseEvent event) {
        final Header2 header = new Header2(requestId, event.getType().getCode());
        try {
            final byte[] headerData = msgPackMapper.writeValueAsBytes(header);
            final byte[] eventData;
            if (event.getPayload() != null) {
                eventData = msgPackMapper.writeValueAsBytes(event.getPayload());
            } else if (event.getJsonNode() != null) {
                eventData = msgPackMapper.writeValueAsBytes(event.getJsonNode());
            } else {
                eventData = msgPackMapper.writeValueAsBytes(event);
            }
            if (headerData == null || eventData == null) {
                throw new IllegalStateException("Unable to create request");
            }

            // The request is the packed header followed by the packed event body.
            byte[] request = new byte[headerData.length + eventData.length];
            // Example: a 12-byte header and a 30-byte body give a 42-byte request whose body
            // starts at index 12.
            System.arraycopy(headerData, 0, request, 0, headerData.length);
            System.arraycopy(eventData, 0, request, headerData.length, eventData.length);

            return request;
        } catch (JsonProcessingException e) {
            throw new IllegalStateException("Unable to create request", e);
        }
    }

    public String describe(int requestId, BaseEvent event) {
        try {
            final String pack;
            // Same priority as encode, so the logged text shows the body that encode would send,
            // as JSON instead of MessagePack.
            if (event.getPayload() == null && event.getJsonNode() == null) {
                pack = jsonMapper.writeValueAsString(event);
            } else if (event.getPayload() != null) {
                pack = jsonMapper.writeValueAsString(event.getPayload());
            } else {
                pack = jsonMapper.writeValueAsString(event.getJsonNode());
            }

            return String.format(Locale.ENGLISH,
                    "Request Id = %s, type = %s, pack = %s",
                    requestId,
                    event.getType().name(),
                    pack
            );
        } catch (JsonProcessingException e) {
            // A serialization failure is logged and produces a placeholder line instead of
            // propagating, so logging a request cannot stop it being sent.
            Logger.logException(e, "Unable to create debug message");
            return String.format(Locale.ENGLISH,
                    "Request Id = %s, type = %s, pack = NOT PROCESSED",
                    requestId,
                    event.getType().name()
            );
        }
    }

    public LegacyEvent decode(byte[] bytes) {
        try {
            // readValues reads the consecutive root-level values in the buffer, one JsonNode each,
            // until the data runs out.
            final JsonParser parser = msgPackMapper.getFactory().createParser(bytes);
            final List<JsonNode> nodes = new java.util.ArrayList<>();
            final com.fasterxml.jackson.databind.MappingIterator<JsonNode> values = msgPackMapper.readValues(parser, JsonNode.class);
            try {
                while (values.hasNextValue()) {
                    nodes.add(values.nextValue());
                }
            } catch (com.fasterxml.jackson.core.io.JsonEOFException end) {
                // The MessagePack parser reports the end of the buffer as EOF instead of no next value.
            }
            // Exactly two values are required, header then body. A frame with only a header, or
            // with extra trailing values, is rejected; three values, for example, give "Node Count
            // 3".
            if (nodes.size() != 2) {
                throw new IllegalStateException(
                        String.format(Locale.ENGLISH, "Unable to parse bytes: Node Count %d", nodes.size())
                );
            }
            // The header node is turned into a Header2 through its @JsonCreator, which takes
            // request_id and msg_type.
            final Header2 header = msgPackMapper.treeToValue(nodes.get(0), Header2.class);
            return new LegacyEvent(
                    header.requestId,
                    EventTypes.fromCode(header.type),
                    nodes.get(1)
            );
        } catch (JsonParseException e) {
            // JsonParseException extends JsonProcessingException, which extends IOException, so
            // the catches must go narrowest first. Each one becomes the same unchecked
            // IllegalStateException.
            throw new IllegalStateException("Unable to parse bytes", e);
        } catch (JsonProcessingException e) {
            throw new IllegalStateException("Unable to parse bytes", e);
        } catch (IOException e) {
            throw new IllegalStateException("Unable to parse bytes", e);
        }
    }

    public <T extends BaseEvent> BaseEvent parseResponse(JsonNode jsonNode, Class<T> clazz) {
        try {
            return msgPackMapper.treeToValue(jsonNode, clazz);
        } catch (JsonProcessingException e) {
            // A mapping failure returns an unsuccessful ReplyEvent with a fixed code and message
            // instead of throwing, so callers always get an event back.
            return new ReplyEvent(false, -6929, "Unable to parse response", null);
        }
    }

    /**
     * Wire keys are p, request_id and msg_type, and the constructor always sets protocolVersion to
     * 1.
     */
    private static class Header2 {
        @JsonProperty("p")
        final int protocolVersion;
        @JsonProperty("request_id")
        final int requestId;
        @JsonProperty("msg_type")
        final int type;

        @JsonCreator
        Header2(@JsonProperty("request_id") int requestId,
                @JsonProperty("msg_type") int type) {
            this.protocolVersion = 1;
            this.requestId = requestId;
            this.type = type;
        }
    }
}
