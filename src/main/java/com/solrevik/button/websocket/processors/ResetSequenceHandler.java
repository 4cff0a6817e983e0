/*
 * Resets the stored user named by an event's seq text on the DbScheduler thread. Its status
 * becomes 0 and its sequence null, and it is then refreshed and passed to
 * checkOrSetCombineUserInBackground.
 */
package com.solrevik.button.websocket.processors;

import android.content.Context;
import android.text.TextUtils;

import com.fasterxml.jackson.databind.JsonNode;
import com.solrevik.button.db.DbScheduler;
import com.solrevik.button.db.model.User;
import com.solrevik.button.db.model.callhistory.ChatDao;
import com.solrevik.button.db.model.callhistory.UserStore;
import com.solrevik.button.websocket.events.BaseEvent;
import com.jaldatro.common.logging.Logger;

class ResetSequenceHandler implements EventProcessor {
	@Override
	public void process(final Context context,
						final BaseEvent event,
						final JsonNode node,
						final Object... varArgs) {
		// A missing event or node ends processing here with a warning, before anything is queued.
		if (event == null || node == null) {
			Logger.warning("missed params: %s, %s", event, node);
			return;
		}

		DbScheduler.post(new Runnable() {
			@Override
			public void run() {
				resetSequence(context, node);
			}
		});
	}

	private void resetSequence(Context context, JsonNode node) {
		JsonNode seqNode = node.path("seq");
		// A missing, non-textual or empty seq, or one matching no stored identifier, changes
		// nothing.
		if (seqNode.isTextual()) {
			String classifier = seqNode.asText();
			if (!TextUtils.isEmpty(classifier)) {
				User u = UserStore.findByIdentifier(context, classifier);
				if (u != null) {
					u.setStatus(0);
					u.setSequence(null);

					UserStore.refreshUser(context, u);
					ChatDao.checkOrSetCombineUserInBackground(context, u);
				}
			}
		}
	}
}
