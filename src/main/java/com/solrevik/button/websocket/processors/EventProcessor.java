/*
 * Contract for incoming socket event handlers, which get the context, the event, its JSON node and
 * extra arguments.
 */
package com.solrevik.button.websocket.processors;

import android.content.Context;

import com.fasterxml.jackson.databind.JsonNode;
import com.solrevik.button.websocket.events.BaseEvent;

public interface EventProcessor {

    void process(Context context, BaseEvent event, JsonNode messageNode, Object... params);
}
