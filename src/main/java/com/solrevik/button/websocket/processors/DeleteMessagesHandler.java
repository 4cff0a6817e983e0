/*
 * Deletes the messages listed in msg_ids inside one DbScheduler transaction, but only when the
 * event's from field is the current user's identifier. Each deleted message is announced by a
 * TimedEvent with its row id, message type and thread id. The conversation's last message is
 * refreshed when the deleted message was that last message.
 */
package com.solrevik.button.websocket.processors;

import android.content.Context;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.ArrayNode;
import com.solrevik.button.db.DbScheduler;
import com.solrevik.button.db.model.Conversation;
import com.solrevik.button.db.model.MessageItem;
import com.solrevik.button.db.model.User;
import com.solrevik.button.db.model.callhistory.ConversationQueries;
import com.solrevik.button.db.model.callhistory.MessageItemHelper;
import com.solrevik.button.db.model.callhistory.UserStore;
import com.solrevik.button.events.TimedEvent;
import com.solrevik.button.websocket.events.BaseEvent;

import org.greenrobot.eventbus.EventBus;

class DeleteMessagesHandler implements EventProcessor {
	/**
	 * Current user, looked up on the first event and kept for later ones.
	 */
	private User mainUser;

	@Override
	public void process(final Context context,
						final BaseEvent event,
						final JsonNode node,
						final Object... varArgs) {
		DbScheduler.runInTransaction(context, new Runnable() {
			@Override
			public void run() {
				processDeletedMessages(context, event, node);
			}
		});
	}

	private void processDeletedMessages(Context context,
										BaseEvent event,
										JsonNode node) {
		if (event == null || node == null) {
			return;
		}

		if (mainUser == null) {
			mainUser = UserStore.getCurrentUser();
		}

		JsonNode fromNode = node.path("from");
		if (fromNode.isMissingNode() || fromNode.isTextual() == false) {
			return;
		}

		if (!mainUser.getIdentifier().equals(fromNode.asText())) {
			return;
		}

		JsonNode msgIds = node.path("msg_ids");
		if (msgIds.isMissingNode() || msgIds.isArray() == false) {
			return;
		}

		ArrayNode arrayNode = (ArrayNode) msgIds;
		int count = arrayNode.size();
		// Entries that are not text are skipped, as are ids with no stored message or no thread;
		// those produce no event.
		for (int i = 0; i < count; i++) {
			JsonNode msgNode = arrayNode.get(i);
			if (msgNode.isMissingNode() || msgNode.isTextual() == false) {
				continue;
			}

			String extId = msgNode.asText();
			MessageItem item = MessageItemHelper.findByExternalId(context, extId);
			if (item != null && item.getThreadId() != null) {
				Long threadId = item.getThreadId();

				Conversation conv = ConversationQueries
												 .getConversationById(context, threadId.longValue());
				// The last message is read before its row may go, and refreshed after.
				MessageItem lastMessage = conv == null ? null : conv.getLastMessage();
				// The id, thread id and message type come from the in-memory item, so the event
				// posted after the row is deleted still carries them.
				long id = item.getId();

				MessageItemHelper.deleteById(context, id);

				if (conv != null) {
					// A refresh happens only when the deleted external id matches the remembered
					// last message; deleting an older message leaves the conversation as it was.
					if (lastMessage != null && lastMessage.getExternalId() != null) {
						if (lastMessage.getExternalId().equals(extId)) {
							ConversationQueries.refreshLastMessage(context, conv);
						}
					}
				}

				EventBus.getDefault().post(
						new TimedEvent(id, item.getMessageType(), threadId));
			}
		}
	}
}
