/*
 * Dispatch target for events that need no handling.
 */
package com.solrevik.button.websocket.processors;

import android.content.Context;

import com.fasterxml.jackson.databind.JsonNode;
import com.solrevik.button.websocket.events.BaseEvent;

/**
 * Ignores the event.
 */
class NoopEventHandler implements EventProcessor {
	/**
	 * Returns at once, touching neither the database nor the event bus.
	 */
	@Override
	public void process(Context context, BaseEvent event, JsonNode node, Object... varArgs) {
		/* Nothing to do */
	}
}
