/*
 * Forwards the numeric code field of an error event as a CodeRequest on the EventBus.
 */
package com.solrevik.button.websocket.processors;

import android.content.Context;

import com.fasterxml.jackson.databind.JsonNode;
import com.solrevik.button.ui.request.CodeRequest;
import com.solrevik.button.websocket.events.BaseEvent;
import com.jaldatro.common.logging.Logger;

import org.greenrobot.eventbus.EventBus;

class ErrorCodeHandler implements EventProcessor {
	@Override
	public void process(Context context,
						BaseEvent event,
						JsonNode node,
						Object... varArgs) {
		if (node == null) {
			Logger.info("null node");
			return;
		}

		JsonNode errorCode = node.path("code");
		// A missing or non-numeric code becomes -1, and a fractional one such as 4.7 is cut to 4.
		int code = errorCode.isNumber() ?
						   errorCode.intValue() : -1;

		EventBus.getDefault().post(new CodeRequest(code));
	}
}
