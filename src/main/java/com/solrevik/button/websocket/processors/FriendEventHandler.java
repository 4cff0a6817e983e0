/*
 * Base for friend events: process needs an event, a current user with an identifier and a textual
 * from field, then queues work on the DbScheduler thread. There onFriendEvent runs when another
 * user sent the event, or onInviteActionSent when the current user sent it and to is textual.
 * createContact lets subclasses store an unknown identifier.
 */
package com.solrevik.button.websocket.processors;

import android.content.Context;

import com.fasterxml.jackson.databind.JsonNode;
import com.solrevik.button.db.DbScheduler;
import com.solrevik.button.db.model.User;
import com.solrevik.button.db.model.callhistory.UserStore;
import com.solrevik.button.websocket.events.BaseEvent;
import com.jaldatro.common.logging.Logger;

/**
 * Friend request
 */
abstract class FriendEventHandler implements EventProcessor {
	@Override
	public void process(final Context context,
						final BaseEvent event,
						final JsonNode node,
						final Object... varArgs) {
		if (event == null) {
			Logger.error("Null event");
			return;
		}

		final User mainUser = UserStore.getCurrentUser();
		if (mainUser == null || mainUser.getIdentifier() == null) {
			Logger.error("No main user");
			return;
		}

		JsonNode fromNode = node.path("from");
		final JsonNode toNode = node.path("to");

		if (fromNode.isTextual()) {
			final String mainId = mainUser.getIdentifier();
			final String from = fromNode.asText();

			DbScheduler.post(new Runnable() {
				@Override
				public void run() {
					// The comparison is exact and case-sensitive, so a from differing from mainId
					// only in case goes to onFriendEvent.
					if (!from.equals(mainId)) {
						onFriendEvent(context, event, node, from);
					} else if (toNode.isTextual()) {
						onInviteActionSent(context, mainId, toNode.asText());
					}
				}
			});
		}
	}

	abstract void onFriendEvent(Context context, BaseEvent event, JsonNode node, String from);
	abstract void onInviteActionSent(Context context,
									 String currentUserIdentifier,
									 String otherIdentifier);

	/**
	 * Inserts a visible user with only its identifier set; no status or contact flag is given
	 * here.
	 */
	User createContact(Context context, String identifier) {
		User contact = new User();
		contact.setIdentifier(identifier);
		contact.setHidden(false);

		UserStore.insertUser(context, contact);

		return contact;
	}
}
