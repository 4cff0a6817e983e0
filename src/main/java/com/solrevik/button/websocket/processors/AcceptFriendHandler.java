/*
 * Handles a friend event from another user: after the payload goes to a UserProcessor built with
 * 6, the sender is looked up or created and given status 1. The sender then gets a chat, is
 * refreshed and is passed to checkOrSetCombineUserInBackground. A BENewFriendAdded event is posted
 * only when accept is boolean true. When the current user sent the event, an unknown recipient is
 * created and synced instead.
 */
package com.solrevik.button.websocket.processors;

import android.content.Context;

import com.fasterxml.jackson.databind.JsonNode;
import com.solrevik.button.eventbus.users.BENewFriendAdded;
import com.solrevik.button.db.model.User;
import com.solrevik.button.db.model.callhistory.ChatDao;
import com.solrevik.button.db.model.callhistory.UserStore;
import com.solrevik.button.websocket.events.BaseEvent;
import com.jaldatro.common.logging.Logger;

import org.greenrobot.eventbus.EventBus;

class AcceptFriendHandler extends FriendEventHandler {
	@Override
	void onFriendEvent(Context context, BaseEvent event, JsonNode node, String from) {
		new UserProcessor(6).process(context, event, node);

		User fromUser = UserStore.findByIdentifier(context, from);
		if (fromUser == null) {
			fromUser = createContact(context, from);
		}

		// accept stays false when the field is missing or not a boolean, such as the string
		// "true", but the status, chat and refresh steps below still run.
		boolean accept = false;
		JsonNode acceptNode = node.path("accept");
		if (acceptNode.isBoolean()) {
			accept = acceptNode.asBoolean();
		}

		fromUser.setStatus(1);
		ChatDao.getOrCreateForUserItem(context, fromUser);

		UserStore.refreshUser(context, fromUser);
		ChatDao.checkOrSetCombineUserInBackground(context, fromUser);

		if (accept) {
			EventBus.getDefault().post(new BENewFriendAdded(fromUser.getIdentifier()));
		}
	}

	@Override
	void onInviteActionSent(Context context, String currentUserPhone, String otherPhone) {
		Logger.info("AcceptFriend: inviteActionSent: " + otherPhone);
		if (!otherPhone.equalsIgnoreCase(currentUserPhone)) {
			User otherUser = UserStore.findByIdentifier(context, otherPhone);
			if (otherUser == null) {
				ChatDao.syncUserItemInBackground(context, createContact(context, otherPhone));
			}
		}
	}
}
