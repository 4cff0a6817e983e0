/*
 * Applies an add-users-to-chat event on the DbScheduler thread. The chat named by chat_id is found
 * or created, and each listed user is found or created and made a member. System messages record
 * the additions, and non-contact identifiers are posted together. A conversation at status 3 goes
 * back to 1 when the current user is among those added.
 */
package com.solrevik.button.websocket.processors;

import android.content.Context;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.ArrayNode;
import com.solrevik.button.eventbus.users.BENewUsersAdded;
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
import com.solrevik.button.websocket.ChatUtils;
import com.solrevik.button.websocket.events.BaseEvent;
import com.solvarel.common.NullSafeChecks;
import com.jaldatro.common.logging.Logger;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.UUID;

class AddUsersToChatHandler implements EventProcessor {
	/**
	 * Cached current user; the event is dropped until UserStore.getCurrentUser returns one, which
	 * is then reused by later events on this instance.
	 */
	private User mainUser;

	@Override
	public void process(final Context context,
						final BaseEvent event,
						final JsonNode node,
						final Object... varArgs) {
		DbScheduler.post(new Runnable() {
			@Override
			public void run() {
				processAddUsers(context.getApplicationContext(), node);
			}
		});
	}

	private void processAddUsers(Context context, JsonNode node) {
		if (mainUser == null) {
			mainUser = UserStore.getCurrentUser();

			if (mainUser == null) {
				return;
			}
		}
		// ts is the event's own when it converts to a long, otherwise the server clock; it dates
		// the new conversation, the memberships and the messages.
		long ts;
		JsonNode tsNode = node.path("ts");
		if (tsNode.canConvertToLong()) {
			ts = tsNode.longValue();
		} else {
			ts = ServerClock.getServerTime();
		}

		String chatId = null;
		Conversation conv = null;
		JsonNode chatIdNode = node.path("chat_id");
		// Nothing happens unless chat_id is present; a non-textual chat_id leaves chatId and conv
		// null, so a conversation without a chat id may be created below.
		if (chatIdNode.isMissingNode() == false) {

			if (chatIdNode.isTextual()) {
				chatId = chatIdNode.asText();
				conv = ConversationQueries.getConversationByKey(context, chatId);
			}

			String chatName = null;
			JsonNode chatNameNode = node.path("chat_name");
			if (!chatNameNode.isMissingNode() && chatNameNode.isTextual()) {
				chatName = chatNameNode.asText();

				// The name and avatar fields are set on an existing conversation in memory only;
				// nothing saves them before the return for a missing users array.
				if (conv != null) {
					conv.setName(chatName);
				}
			}

			String avatarId = null;
			JsonNode avatarIdNode = node.path("avatar_id");
			if (!avatarIdNode.isMissingNode() && avatarIdNode.isTextual()) {
				avatarId = avatarIdNode.asText();

				if (conv != null) {
					conv.setAvatarId(avatarId);
				}
			}

			String avatarBucket = null;
			JsonNode avatarBucketNode = node.path("avatar_bucket");
			if (!avatarBucketNode.isMissingNode() && avatarBucketNode.isTextual()) {
				avatarBucket = avatarBucketNode.asText();

				if (conv != null) {
					conv.setAvatarBucket(avatarBucket);
				}
			}


			String from = null;
			User fromUser = null;
			JsonNode fromNode = node.path("from");
			if (fromNode.isMissingNode() == false && fromNode.isTextual()) {
				from = fromNode.asText();
				fromUser = UserStore.findByIdentifier(context, from);

				if (fromUser == null) {
					fromUser = new User();
					fromUser.setIdentifier(from);
					fromUser.setContact(false);
					fromUser.setHidden(false);
					fromUser.setStatus(1);
					UserStore.insertUser(context, fromUser);
				}

				ChatDao.checkOrSetCombineUserInBackground(context, fromUser);
			}

			List<User> users = null;
			JsonNode usersNode = node.path("users");
			boolean hasUserProfile = false;
			// A missing or non-array users field ends the event after the sender has already been
			// stored.
			if (usersNode.isArray() == false) {
				Logger.notice("NO USERS IN ADD USERS TO CHAT");
				return;
			}

			ArrayNode arrayNode = (ArrayNode) usersNode;
			int count = arrayNode.size();
			if (count > 0) {
				List<String> newContact = new ArrayList<>();
				users = new ArrayList<>();
				for (int i = 0; i < count; i++) {
					JsonNode userNode = arrayNode.get(i);
					if (userNode == null) {
						continue;
					}
					if (userNode.isTextual()) {
						String userId = userNode.asText();

						// Other identifiers go through findOrCreateUser; the current user's own
						// identifier sets hasUserProfile and adds the cached mainUser without
						// touching storage.
						if (mainUser.getIdentifier().equals(userId) == false)  {
							User u = findOrCreateUser(context, userId, newContact);
							if (u.getId().equals(mainUser.getId()) == false) {
								users.add(u);
							}
						} else {
							hasUserProfile = true;
							users.add(mainUser);
						}
					}
				}

				// All non-contact identifiers from this event are posted together in one
				// BENewUsersAdded.
				if (!newContact.isEmpty()) {
					EventBus.getDefault().post(new BENewUsersAdded(newContact));
				}
			} else if (conv == null) {
				// if the chat doesn't exist yet and no users are provided we will create nothing
				return;
			}

			// users is non-null whenever the array had entries, even untextual ones, so the
			// missing conversation is created; an empty array on a known chat skips to the final
			// refresh.
			boolean isNew = false;
			if (users != null && conv == null) {
				conv = new Conversation();
				conv.setCreatedAt(new Date(ts));
				conv.setUpdatedAt(new Date(ts));
				if (fromUser != null) {
					conv.setCreatorId(fromUser.getId());
				}

				conv.setChatId(chatId);

				if (ChatUtils.isP2pChat(chatId)) {
					conv.setP2P(true);
				}

				conv.setName(chatName);
				conv.setAvatarId(avatarId);
				conv.setAvatarBucket(avatarBucket);
				conv.setStatus(1);

				// Unless already true, outgoing becomes whether the event's sender is the current
				// user.
				if (conv.isOutgoing() == null ||
					conv.isOutgoing() == false) {
					conv.setOutgoing(mainUser.getIdentifier().equals(from));
				}

				ConversationQueries.insertConversationAndNotify(context, conv);
				isNew = true;
			}

			// insertedUser gathers ids of memberships created by this event, plus the current
			// user's id when the chat is new or at status 3; these drive the messages below.
			List<Long> insertedUser = null;
			if (users != null && users.size() > 0) {
				insertedUser = new ArrayList<>();

				// add members
				for (User member : users) {

					if (member.getId() != null && member.getId().equals(mainUser.getId())) {
						if (isNew || NullSafeChecks.isEqualTo(conv.getStatus(), 3)) {
							insertedUser.add(mainUser.getId());
						}
					} else {
						// ensureMembership creates a ChatMember only when none exists, so a user
						// already in the chat is not appended and gets no message.
						ensureMembership(context, conv, member, (ArrayList<Long>) insertedUser, from, ts);

						// When the conversation reports changed members, this member becomes its
						// peer and it is inserted or updated depending on whether it has a row id;
						// the message block below is then skipped.
						if (conv != null && NullSafeChecks.isTrue(conv.isMembersChanged())) {
							conv.setPeer(member);

							if (conv.getId() == null) {
								ConversationQueries.insertConversationAndNotify(context, conv);
							} else {
								ConversationQueries.updateConversationAndNotify(context, conv);
							}
						}
					}
				}
			}

			if (users != null && users.size() > 0 && NullSafeChecks.isNotTrue(conv.isMembersChanged())) {
				// A new chat first gets a type 6 message whose text is the count of inserted ids,
				// e.g. "3" for the current user plus two new members.
				if (isNew) {
					MessageItem item = new MessageItem();
					item.setThreadId(conv.getId());
					item.setTimestamp(new Date(ts));
					item.setExternalId(UUID.randomUUID().toString());
					item.setCategory(7);
					item.setType(6);
					if (fromUser == null) {
						item.setSenderId(mainUser.getId());
					} else {
						item.setSenderId(fromUser.getId());
					}
					item.setText(String.valueOf(insertedUser == null ? 0 : insertedUser.size()));
					MessageItemHelper.insertIfValid(context, item);
				}

				// add messages
				for (Long userId : insertedUser) {
					if (userId != null && (fromUser == null || !userId.equals(fromUser.getId()))) {
						MessageItem item = new MessageItem();
						item.setThreadId(conv.getId());
						item.setTimestamp(new Date(++ts));
						item.setExternalId(UUID.randomUUID().toString());
						item.setCategory(7);
						item.setType(7);
						if (fromUser == null) {
							item.setSenderId(mainUser.getId());
						} else {
							item.setSenderId(fromUser.getId());
						}
						item.setRecipientId(userId);
						MessageItemHelper.insertIfValid(context, item);
					}
				}
			}

			if (conv != null) {
				ConversationQueries.refreshLastMessage(context, conv);

				// The status 3 to 1 change happens only when the current user's own identifier was
				// in the users array.
				if (hasUserProfile) {
					if (conv.getStatus() == 3) {
						conv.setStatus(1);
						ConversationQueries.updateConversationAndNotify(context, conv);
					}
				}
			}
		}
	}

	/**
	 * Returns the stored user, first inserting and syncing a status 1 non-contact when none
	 * exists. Any user not marked as a contact, new or old, is appended to newContact.
	 */
	private User findOrCreateUser(Context context, String identifier, List<String> newContact) {
		User u = UserStore.findByIdentifier(context, identifier);
		if (u == null) {
			u = new User();
			u.setStatus(1);
			u.setIdentifier(identifier);
			u.setContact(false);
			UserStore.insertUser(context, u);

			ChatDao.syncUserItemInBackground(context, u);
		}

		if (NullSafeChecks.isNotTrue(u.isContact())) {
			newContact.add(identifier);
		}

		ChatDao.checkOrSetCombineUserInBackground(context, u);

		return u;
	}

	/**
	 * Returns the existing membership, or inserts one dated ts with admin set when the user is the
	 * event's sender and appends the user's id to appendTo. Returns null when either argument is
	 * null.
	 */
	private ChatMember ensureMembership(Context context,
										Conversation conversation,
										User user,
										ArrayList<Long> appendTo,
										String from,
										long ts) {
		if (conversation == null || user == null) {
			return null;
		}

		ChatMember member = ConversationUserQueries
				.getConversationUser(context, user.getId(), conversation.getId());
		if (member == null) {
			member = new ChatMember();
			member.setConversationId(conversation.getId());
			member.setUserId(user.getId());
			member.setJoinedAt(new Date(ts));
			if (user.getIdentifier().equals(from)) {
				member.setAdmin(true);
			}

			ConversationUserQueries.insertConversationUser(context, member);
			appendTo.add(user.getId());
		}

		return member;
	}
}
