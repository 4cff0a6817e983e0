/*
 * Logs each event and hands object payloads to a UserProcessor built with 2, on the calling
 * thread.
 */
package com.solrevik.button.websocket.processors;

import android.content.Context;

import com.fasterxml.jackson.databind.JsonNode;
import com.solrevik.button.db.model.User;
import com.solrevik.button.db.model.callhistory.UserStore;
import com.solrevik.button.websocket.events.BaseEvent;
import com.jaldatro.common.logging.Logger;

class ObjectEventHandler implements EventProcessor {
	/**
	 * Used only as a gate: events are dropped until UserStore.getCurrentUser returns a user, which
	 * is then cached for this instance.
	 */
	private User mainUser;

	@Override
	public void process(Context context,
						BaseEvent event,
						JsonNode node,
						Object... varArgs) {
		Logger.info("process: %s, %s", event, node);

		if (event == null) {
			return;
		}

		if (node == null) {
			return;
		}

		if (mainUser == null) {
			mainUser = UserStore.getCurrentUser();
			if (mainUser == null) {
				Logger.info("process: no main user");
				return;
			}
		}

		if (node.isObject()) {
			UserProcessor processor = new UserProcessor(2);
			processor.process(context, event, node);
		} else {
			// Arrays and scalar nodes are only logged.
			Logger.info("process: bad node");
		}
	}
}
