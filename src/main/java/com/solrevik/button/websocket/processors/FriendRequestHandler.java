package com.solrevik.button.websocket.processors;

import android.content.Context;

import com.fasterxml.jackson.databind.JsonNode;
import com.solrevik.button.eventbus.users.BEInviteReceived;
import com.solrevik.button.websocket.events.BaseEvent;

import org.greenrobot.eventbus.EventBus;

/**
 * A friend request from another user only posts the sender's identifier in a BEInviteReceived event;
 * nothing is stored.
 */
class FriendRequestHandler extends FriendEventHandler {
	@Override
	void onFriendEvent(Context context, BaseEvent event, JsonNode node, String from) {
		EventBus.getDefault().post(new BEInviteReceived(from));
	}

	@Override
	void onInviteActionSent(Context context, String currentUserPhone, String otherPhone) {
		// User is sending an invite so no action is required
	}
}
