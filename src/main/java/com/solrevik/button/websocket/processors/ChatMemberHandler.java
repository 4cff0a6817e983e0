/*
 * Applies a chat-member removal event on the DbScheduler thread. When user_id is the current user,
 * the conversation is put at status 3 and saved. Otherwise the named user is found or created, and
 * any membership it has is marked removed and announced by an ItemRef with the member's id. When
 * the event also names a textual sender, a system message is added and the conversation's last
 * message is refreshed.
 */
package com.solrevik.button.websocket.processors;

import android.content.Context;

import com.fasterxml.jackson.databind.JsonNode;
import com.solrevik.button.db.DbScheduler;
import com.solrevik.button.db.ServerClock;
import com.solrevik.button.db.model.ChatMember;
import com.solrevik.button.db.model.Conversation;
import com.solrevik.button.db.model.MessageItem;
import com.solrevik.button.db.model.User;
import com.solrevik.button.db.model.callhistory.ChatDao;
import com.solrevik.button.db.model.callhistory.ConversationQueries;
import com.solrevik.button.db.model.callhistory.ConversationUserQueries;
import com.solrevik.button.db.model.callhistory.MessageItemHelper;
import com.solrevik.button.db.model.callhistory.UserStore;
import com.solrevik.button.events.ItemRef;
import com.solrevik.button.websocket.events.BaseEvent;

import org.greenrobot.eventbus.EventBus;

import java.util.Date;
import java.util.UUID;

class ChatMemberHandler implements EventProcessor {
	private static void processMemberEvent(Context context, JsonNode node) {
		User user = UserStore.getCurrentUser();

		if (user == null) {
			return;
		}

		String userId;
		Conversation conv = null;

		JsonNode chatIdNode = node.path("chat_id");
		// Nothing happens unless chat_id is present; an unknown or non-textual chat id leaves conv
		// null, which skips every conversation step but still lets an unknown user be inserted.
		if (chatIdNode.isMissingNode() == false) {
			if (chatIdNode.isTextual()) {
				String chatId = chatIdNode.asText();
				conv = ConversationQueries.getConversationByKey(context, chatId);
			}

			// ts is the event's own when it converts to a long, else the server clock.
			long ts;
			JsonNode tsNode = node.path("ts");
			if (tsNode.canConvertToLong()) {
				ts = tsNode.longValue();
			} else {
				ts = ServerClock.getServerTime();
			}

			JsonNode userIdNode = node.path("user_id");
			if (userIdNode.isMissingNode() == false && userIdNode.isTextual()) {
				userId = userIdNode.asText();
			} else {
				return;
			}

			User changedUser = UserStore.findByIdentifier(context, userId);
			if (userId.equals(user.getIdentifier())) {
				if (conv != null) {
					conv.setStatus(3);
					ConversationQueries.updateConversationAndNotify(context, conv);
				}
			} else {
				if (changedUser == null) {
					changedUser = new User();
					changedUser.setIdentifier(userId);
					changedUser.setHidden(false);
					UserStore.insertUser(context, changedUser);
				}

				if (conv != null) {
					ChatMember member = ConversationUserQueries
							.getConversationUser(context, changedUser.getId(), conv.getId());

					if (member != null) {
						member.markRemoved();
						EventBus.getDefault().post(new ItemRef(member.getId()));
					}
				}
			}

			// changedUser can be null here when user_id is the current user's and no stored row
			// matches it, and then no message is written.
			if (conv != null && changedUser != null) {
				JsonNode fromNode = node.path("from");
				if (fromNode.isMissingNode() == false && fromNode.isTextual()) {
					String from = fromNode.asText();
					User fromUser = findOrCreateUser(context, from);

					// A sender other than user_id yields a type 10 message, stored only when the
					// sender has a row id; a sender equal to user_id yields a type 8 message. Both
					// messages are addressed to changedUser.
					if (!from.equals(userId)) {
						MessageItem item = new MessageItem();
						item.setThreadId(conv.getId());
						item.setTimestamp(new Date(ts));
						item.setExternalId(UUID.randomUUID().toString());
						item.setCategory(7);
						item.setType(10);
						item.setRecipientId(changedUser.getId());
						if (fromUser.getId() != null) {
							item.setSenderId(fromUser.getId());
							MessageItemHelper.insertIfValid(context, item);
						}
					} else {
						MessageItem item = new MessageItem();
						item.setThreadId(conv.getId());
						item.setTimestamp(new Date(ts));
						item.setExternalId(UUID.randomUUID().toString());
						item.setCategory(7);
						item.setType(8);
						item.setRecipientId(changedUser.getId());
						item.setSenderId(fromUser.getId());
						MessageItemHelper.insertIfValid(context, item);
					}
					ConversationQueries.refreshLastMessage(context, conv);
				}
			}
		}
	}

	/**
	 * Unlike AddUsersToChatHandler's version, a new user here gets status 0 and nothing is
	 * collected for a contact event; existing users are returned unchanged.
	 */
	private static User findOrCreateUser(Context context, String identifier) {
		User u = UserStore.findByIdentifier(context, identifier);
		if (u == null) {
			u = new User();
			u.setStatus(0);
			u.setIdentifier(identifier);
			u.setContact(false);
			u.setHidden(false);
			UserStore.insertUser(context, u);

			ChatDao.syncUserItemInBackground(context, u);
		}

		return u;
	}


	private static void dispatchMemberEvent(final Context context, final JsonNode node) {
		processMemberEvent(context, node);
	}

	@Override
	public void process(final Context context,
						final BaseEvent event,
						final JsonNode node,
						final Object... varArgs) {
		DbScheduler.post(() -> dispatchMemberEvent(context, node));
	}
}
